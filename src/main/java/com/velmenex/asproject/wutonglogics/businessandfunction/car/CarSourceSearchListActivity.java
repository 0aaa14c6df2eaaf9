/*
 * Shows one car-source record passed in through intent extras and lets the user save or unsave it,
 * call its contact, or open a complaint page for it. onCreate reads the extras and shows or hides
 * sections by type. It then binds the views, fills them from the record, and sets up the VideoPop
 * singleton with the record's ids. carDetail is shared state: setData reads it, and
 * collectionOperate flips its collectionid after a successful server reply, which keeps the star
 * icon in step. Calling, complaining and collecting each first pass through
 * ActivityUtils.gotoLoginActivity and go ahead only when it returns false.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.gyf.immersionbar.ImmersionBar;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.ComplaintActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.MyHandler;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.CarNewSourceDetail;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import io.dcloud.uniplugin.popup.VideoPop;

import java.util.HashMap;

public class CarSourceSearchListActivity extends BaseActivity {

    /**
     * Time in milliseconds of the last reported call. It starts at 0, so the first call is always
     * past the two-second window.
     */
    private long firstTimes = 0;

    @Override
    public void onBackPressed() {
        // A press is handled first by a fullscreen Jzvd player, then by the VideoPop screen. The
        // activity closes only when neither consumes it.
        if (Jzvd.backPress()) {
            return;
        }
        if (VideoPop.getInstance().hideScreen()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Record read from the "car_source" extra. Every view and handler dereferences it, so the
     * extra must be present.
     */
    private CarNewSourceDetail.ChelineBean carDetail;
    private ICollectionModule collectionModule;
    private TextView tvAreaFrom, tvAreaTo, tvPublishTime, tvGoTime, tvMessage, tvCarNumber,
            tvCarSourceType, tvCarLength, tvCarLoad, tvCarType, tvCarType2, tvCarPrice, tvContact,
            tvPhone, tvCarCode, tvCarResident;


    private ImageView imgCollection, imgPhone, imagecompliant;
    private View carPriceView;
    private LinearLayout llCarPrice;
    private MyHandler mHandler;
    private LinearLayout llCallPhone;
    private String xingCheHao;
    /**
     * When type equals "chezhu", ll_cph and ll_car1 are shown and ll_car2 is hidden; any other
     * value, null included, does the reverse. collectionOperate also uses it to choose linetype.
     */
    private String type;

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every Jzvd player whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The VideoPop singleton was initialised with this activity, so it is torn down here too.
        VideoPop.getInstance().destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarAlpha(0).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_source_search_list);
        carDetail = (CarNewSourceDetail.ChelineBean) getIntent().getSerializableExtra("car_source");
        xingCheHao = getIntent().getStringExtra("xingCheHao");
        type = getIntent().getStringExtra("type");
        // Calling equals on the literal keeps these checks safe when the "type" extra is missing.
        findViewById(R.id.ll_cph).setVisibility("chezhu".equals(type) ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_car1).setVisibility("chezhu".equals(type) ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_car2).setVisibility("chezhu".equals(type) ? View.GONE : View.VISIBLE);

        mHandler = GetHandler(this);

        if (collectionModule == null) {
            collectionModule = new CollectionImpl();
        }
        // initView must run before setData, because setData writes into the views that initView
        // looks up.
        initView();

        setData();

        initPopPical();
    }

    private void initPopPical() {
        // Passes the record's customer id, a fixed 0 and the record id.
        VideoPop.getInstance().init(this, carDetail.getCust_id(), 0, carDetail.getId());
    }

    private void setData() {
        // A collectionid of 1 shows the white star and any other value shows the transport star.
        // collectionOperate swaps the icon along with the value.
        imgCollection.setImageResource(carDetail.getCollectionid() == 1 ? R.drawable.icon_star_white : R.drawable.icon_star_transport);
        tvAreaFrom.setText(AreaUtils.formatCarDetail(carDetail, true));
        tvAreaTo.setText(AreaUtils.formatCarDetail(carDetail, false));
        tvPublishTime.setText(Tools.formatCarSendTime(carDetail.getUpdateTime()));
        tvGoTime.setText(carDetail.getJzShiJian());
        tvMessage.setText(carDetail.getShuoMing());
        tvCarNumber.setText(carDetail.getCheHao());
        tvCarSourceType.setText(carDetail.getHuiCheng());
        // Appends a unit to the raw value, so a length of 9.6 shows as 9.6 followed by the metre
        // character.
        tvCarLength.setText(carDetail.getCheChang() + "米");
        tvCarLoad.setText(carDetail.getZaiZhong() + "吨");
        tvCarType.setText(carDetail.getCheXing());
        tvCarType2.setText(carDetail.getCheXing());
        // Only a positive price shows the price row and its divider, for example 1500 followed by
        // the currency character. Zero or negative values hide both.
        if (carDetail.getPrize() > 0) {
            llCarPrice.setVisibility(View.VISIBLE);
            carPriceView.setVisibility(View.VISIBLE);
            tvCarPrice.setText(carDetail.getPrize() + "元");
        } else {
            llCarPrice.setVisibility(View.GONE);
            carPriceView.setVisibility(View.GONE);
        }
        tvContact.setText(Tools.getString(carDetail.getComName(), carDetail.getContact()));
        if (!ActivityUtils.hadUserLogin()) {
            tvPhone.setText(Tools.getString(carDetail.getCell(), carDetail.getPhone()));
        } else {
            tvPhone.setText(TextUtilWT.getHidePhone(Tools.getString(carDetail.getCell(), carDetail.getPhone())));
        }
        tvCarCode.setText(Tools.getString(xingCheHao));
        tvCarResident.setText(Tools.getString(carDetail.getCshi()));

        // callPhone runs only when gotoLoginActivity returns false, meaning it did not redirect
        // the user to log in.
        llCallPhone.setOnClickListener(v -> {
            /*
             *  点击打电话,要验证用户是否登录,
             *  没登录就登录,登录了就记录通话信息
             */
            if (!ActivityUtils.gotoLoginActivity(this)) {
                callPhone();
            }
        });
    }

    private void callPhone() {

        // The number is taken from carDetail, not from tvPhone, because tvPhone may show a masked
        // number.
        String s = Tools.getString(carDetail.getCell(), carDetail.getPhone()).trim();
        // Because of the trim above, a number made only of spaces counts as empty and leads to the
        // toast instead of a call.
        if (!TextUtilWT.isEmpty(s)) {
            // The call is reported before the dialer opens, so the report is sent even if the user
            // cancels the dial.
            callRecord(s);
            PhoneUtils.callPhone(this, s);
        } else {
            showShortString("暂无联系方式");
        }
    }

    /*
     *  上报拨打电话记录,两秒内只上报一次
     */
    private void callRecord(String s) {

        // Worked example: a call at time t is reported; another at t+1500 ms is skipped; one at
        // t+2500 ms is reported again. firstTimes is updated before the empty check below, so an
        // empty number still restarts the window.
        if (System.currentTimeMillis() - firstTimes > 2 * 1000) {
            firstTimes = System.currentTimeMillis();
            HashMap<String, String> map = new HashMap<>();
            // This line is reached only after the login check in the click handler, so a current
            // user is expected to exist.
            int userId = WTUserManager.INSTANCE.getCurrentUser().getUserId();
            //提交的手机号
            map.put("phone", "" + s);
            if (TextUtilWT.isEmpty(s)) {
                return;
            }
            //资源id
            map.put("resourceID", "" + carDetail.getId());
            //公司id
            map.put("custID", "" + carDetail.getCust_id());
            //用户id
            map.put("interviewee", "" + userId);
            //资源类别车找货(传2)
            map.put("resourceType", "2");
            map.put("type", "dataRecords");
            map.put("source", "Android");

            // Both callbacks are empty, so success and failure of the report leave the screen
            // unchanged.
            collectionModule.getCall(map, new ICollectionModule.OnOperateCollectionListener() {
                @Override
                public void Success() {
                }

                @Override
                public void Failed() {
                }
            });
        }
    }

    private void initView() {
        remeasureBar(this);

        ((ImageView) findViewById(R.id.im_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("车源详情");
        // The star and complaint icons only hold their listeners here; their login checks run when
        // they are tapped.
        imgCollection = findViewById(R.id.image_collection_star);
        imgCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectionOperate();
            }
        });
        imagecompliant = findViewById(R.id.image_compliant);
        imagecompliant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUserLogin();
            }
        });

        tvAreaFrom = findViewById(R.id.tv_car_source_search_list_from);
        tvAreaTo = findViewById(R.id.tv_car_source_search_list_to);
        tvPublishTime = findViewById(R.id.tv_car_source_search_list_publish_time);
        tvGoTime = findViewById(R.id.tv_car_source_search_list_go_time);
        tvMessage = findViewById(R.id.car_source_search_list_message);
        tvCarNumber = findViewById(R.id.car_source_search_list_car_number);
        tvCarSourceType = findViewById(R.id.car_source_search_list_car_source_type);
        tvCarLength = findViewById(R.id.car_source_search_list_car_length);
        tvCarLoad = findViewById(R.id.car_source_search_list_car_load);
        tvCarType = findViewById(R.id.car_source_search_list_car_type);
        tvCarType2 = findViewById(R.id.car_source_search_list_car_type2);
        llCarPrice = findViewById(R.id.ll_car_price);
        carPriceView = findViewById(R.id.ll_car_price_view);
        tvCarPrice = findViewById(R.id.tv_car_source_search_list_price);
        tvContact = findViewById(R.id.car_source_search_list_contact);
        tvPhone = findViewById(R.id.car_source_search_list_phone);
        tvCarCode = findViewById(R.id.car_source_search_list_car_code);
        tvCarResident = findViewById(R.id.car_source_search_list_car_resident);
        // imgPhone is looked up, but the tap target for calling is llCallPhone below.
        imgPhone = findViewById(R.id.img_car_info_detail_link_phone);
        llCallPhone = findViewById(R.id.ll_call_phone);
    }

    /**
     * 正常就是打开投诉页面
     */
    private void checkUserLogin() {
        // The complaint page receives the kind "cheyuan", the record id as lineId and the record's
        // customer id as userId, all as strings.
        if (!ActivityUtils.gotoLoginActivity(this)) {
            Intent intent = new Intent(CarSourceSearchListActivity.this, ComplaintActivity.class);
            intent.putExtra("type", "cheyuan");
            intent.putExtra("lineId", "" + carDetail.getId());
            intent.putExtra("userId", "" + carDetail.getCust_id());
            startActivity(intent);
        }
    }

    /**
     * 未收藏则收藏,已收藏则取消收藏
     */
    private void collectionOperate() {
        // The progress dialog opened here is closed in both the success and the fail callbacks of
        // whichever request is sent.
        if (!ActivityUtils.gotoLoginActivity(this)) {
            showProgressDialog();
            HashMap<String, String> params = new HashMap<>();
            params.put("lineid", String.valueOf(carDetail.getId()));
            params.put("fromareaid", String.valueOf(carDetail.getFromarea_id()));
            params.put("toareaid", String.valueOf(carDetail.getToarea_id()));
            //货找车的类型传1 车找货传2
            params.put("linetype", "chezhu".equals(type) ? "2" : "1");
            params.put("source", "android");
            // A collectionid of 0 calls the add endpoint; any other value takes the removal path.
            if (carDetail.getCollectionid() == 0) {//没有被收藏,则服务器进行收藏操作
                HttpUtils.loadUrlNew("https://webapi.freight-demo.example/202/api/ManageCheLine/AddCollectionCar",
                        params, new HttpUtils.CallBack2() {
                            @Override
                            public void success(String model) throws Exception {
                                dismissProgressDialog();
                                // Local state changes only after the server succeeds, so the next
                                // tap picks the opposite endpoint. On failure the record and icon
                                // stay as they were.
                                carDetail.setCollectionid(1);
                                imgCollection.setImageResource(R.drawable.icon_star_white);
                                showShortString("收藏成功");
                            }

                            @Override
                            public void fail() {
                                dismissProgressDialog();
                            }
                        });
            } else {
                HttpUtils.loadUrlNew("https://webapi.freight-demo.example/202/api/ManageCheLine/DelCollectionCar",
                        params, new HttpUtils.CallBack2() {
                            @Override
                            public void success(String model) throws Exception {
                                dismissProgressDialog();
                                // Resetting to 0 makes the next tap send the add request again.
                                carDetail.setCollectionid(0);
                                imgCollection.setImageResource(R.drawable.icon_star_transport);
                                showShortString("取消收藏成功");
                            }

                            @Override
                            public void fail() {
                                dismissProgressDialog();
                            }
                        });
            }
        }
    }

}
