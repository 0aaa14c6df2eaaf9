/*
 * Shows one company's details from a Picking passed in the launching Intent, and lets the user
 * favourite it, un-favourite it or call it. onCreate binds the views and then fills them from the
 * Picking. Taps on the star send a collect or cancel request, and on success flip the Picking's
 * collection state in place. The back button and the hardware back key both return that same
 * Picking to the caller with RESULT_OK, so the caller sees any favourite change. Each tap on a
 * phone number logs a call record to the server, at most once per two seconds, before dialling.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.Picking;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CarSourceImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.HashMap;
import java.util.Map;

/**
 * 专线搜索，获取公司详情
 */
public class SpeLineFactoryDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageButton imbBack, imbStar;
    private TextView tvFacName, tvFacType, tvPerson, tvTime,
            tvIsCharge, tvPhone, tvMobilePhone, tvFax,
            tvEmail, tvForm, tvAddress;
    /**
     * The Picking received in the Intent. collect() changes its collection state in place, and it
     * is returned as the result on back.
     */
    private Picking picking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spe_line_factory_detail);
        // initView must run before initData, because notifyUi writes into the views that initView
        // looks up.
        initView();
        initData();

    }

    private void initView() {
        tvTitle = (TextView) getView(R.id.tv_title);
        imbBack = (ImageButton) getView(R.id.imb_title_back);
        imbBack.setOnClickListener(this);
        imbStar = (ImageButton) getView(R.id.imb_title_star);
        imbStar.setOnClickListener(this);
        tvFacName = (TextView) getView(R.id.tv_speline_detail_fac_name);
        tvFacType = (TextView) getView(R.id.tv_speline_detail_fac_type);
        tvPerson = (TextView) getView(R.id.tv_speline_detail_fac_person);
        tvTime = (TextView) getView(R.id.tv_speline_detail_fac_create_time);
        tvIsCharge = (TextView) getView(R.id.tv_speline_detail_fac_charge_money);
        tvPhone = (TextView) getView(R.id.tv_speline_detail_fac_phone);
        tvPhone.setOnClickListener(this);
        tvMobilePhone = (TextView) getView(R.id.tv_speline_detail_fac_mobile_phone);
        tvMobilePhone.setOnClickListener(this);
        tvFax = (TextView) getView(R.id.tv_speline_detail_fac_fax);
        tvEmail = (TextView) getView(R.id.tv_speline_detail_fac_email);
        tvAddress = (TextView) getView(R.id.tv_speline_detail_fac_address);
        tvForm = (TextView) getView(R.id.tv_speline_detail_fac_from);
    }


    private void initData() {
        tvTitle.setText("公司详情");

        //获取到intent数据
        picking = (Picking) getIntent().getSerializableExtra("picking");
        // With no "picking" extra, the fields are left as the layout defines them.
        if (picking != null) {
            notifyUi(picking);
        }
        // Coming from "ManagerActivity" hides the favourite star but keeps its space in the
        // layout. Taps on the number and back still work.
        if ("ManagerActivity".equals(getIntent().getExtras().getString("from_activity"))) {
            imbStar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each text field is written only when its value is neither null nor empty, so blank data
     * never overwrites the layout's default text.
     */
    private void notifyUi(Picking picking) {
        if (!"".equals(picking.getPickingName()) && picking.getPickingName() != null) {
            tvFacName.setText(picking.getPickingName());
        }

        if (!"".equals(picking.getPickingKind()) && picking.getPickingKind() != null) {
            tvFacType.setText(picking.getPickingKind());
        }
        if (!"".equals(picking.getManager()) && picking.getManager() != null) {
            tvPerson.setText(picking.getManager());
        }
        // The found time is shown only when its trimmed value holds a space, and then only the
        // part before the first space is shown. For example, "A B" shows "A". A value with no
        // space is not shown at all.
        if (!"".equals(picking.getFoundTime()) && picking.getFoundTime() != null
                && picking.getFoundTime().trim().contains(" ")) {
            String[] result = picking.getFoundTime().trim().split(" ");
            if (result != null && result.length >= 0) {
                tvTime.setText(result[0]);
            }
        }

        // The 是/否 text reflects the boolean isDaishou flag, so this label is always set.
        if (picking.isDaishou()) {
            tvIsCharge.setText("是");
        } else {
            tvIsCharge.setText("否");
        }

        if (!"".equals(picking.getPhone()) && picking.getPhone() != null) {
            tvPhone.setText(picking.getPhone());
        }

        if (!"".equals(picking.getMobilePhone()) && picking.getMobilePhone() != null) {
            tvMobilePhone.setText(picking.getMobilePhone());
        }

        if (!"".equals(picking.getChuanzhen()) && picking.getChuanzhen() != null) {
            tvFax.setText(picking.getChuanzhen());
        }

        if (!"".equals(picking.getEmail()) && picking.getEmail() != null) {
            tvEmail.setText(picking.getEmail());
        }
        // "1" means already favourited (white star) and "0" means not favourited. Any other value
        // leaves the star's background unchanged.
        if (picking.getCollectionState().equals("1")) {
            imbStar.setBackgroundResource(R.drawable.icon_star_white);
        } else if (picking.getCollectionState().equals("0")) {
            imbStar.setBackgroundResource(R.drawable.icon_star_transport);
        }
        // The area line is set with no empty check. The address is shown after the area, which
        // comes from the two-argument formatAreaSpace overload with "" as its second argument.
        tvForm.setText(AreaUtils.formatAreaSpace(picking.getArea()));
        if (!"".equals(picking.getAddress()) && picking.getAddress() != null) {
            tvAddress.setText(AreaUtils.formatAreaSpace(picking.getArea(), "") + picking.getAddress());
        }
    }

    /**
     * This screen handles no messages. The method is here only to meet the BaseActivity override.
     */
    @Override
    public void HandlerMsg(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_title_back:
                // The updated Picking is handed back, so the caller can show the collection state
                // that collect() may have changed.
                Intent intent = new Intent(SpeLineFactoryDetailActivity.this,
                        SpeLineDetailActivity.class);
                intent.putExtra("picking", picking);
                setResult(Activity.RESULT_OK, intent);
                SpeLineFactoryDetailActivity.this.finish();
                break;
            case R.id.imb_title_star://收藏,或者是取消收藏
                collect();
                break;
            case R.id.tv_speline_detail_fac_mobile_phone:
                // The number dialled is the text currently shown. If notifyUi skipped the field,
                // that text is whatever the layout set.
                String mobile = tvMobilePhone.getText().toString();
                makeCall(mobile);
                break;
            case R.id.tv_speline_detail_fac_phone:
                //拨号
                String phone = tvPhone.getText().toString();
                makeCall(phone);
                break;
        }
    }

    /**
     * Which request is sent depends on the current state: "0" adds a favourite and "1" removes it.
     * Any other state does nothing and shows no dialog. The company id is turned into a string by
     * joining it with "".
     */
    private void collect() {
        CollectionImpl collectionImpl = new CollectionImpl();
        if ("0".equals(picking.getCollectionState())) {//加入收藏
            showProgressDialog("正在努力收藏...");
            collectionImpl.confirmCollectionCompany("" + picking.getPickingId(),
                    new ICollectionModule.OnOperateCollectionListener() {
                        @Override
                        public void Success() {
                            // The listener may be called off the main thread, so view and dialog
                            // updates are posted with runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imbStar.setBackgroundResource(R.drawable.icon_star_white);
                                    dismissProgressDialog();
                                    showShortString("收藏成功");
                                    //为了,onKeyDown做准备
                                    picking.setCollectionState("1");
                                }
                            });
                        }

                        @Override
                        public void Failed() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure only the dialog is closed. The state and the icon
                                    // stay as they were, so the user can simply tap again.
                                    dismissProgressDialog();
                                }
                            });
                        }
                    });
        } else if ("1".equals(picking.getCollectionState())) {//取消收藏
            showProgressDialog("正在取消收藏...");
            collectionImpl.cancelCollectionCompany("" + picking.getPickingId(),
                    new ICollectionModule.OnOperateCollectionListener() {
                        @Override
                        public void Success() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imbStar.setBackgroundResource(R.drawable.icon_star_transport);
                                    dismissProgressDialog();
                                    showShortString("取消成功");
                                    //为了,onKeyDown做准备
                                    picking.setCollectionState("0");
                                }
                            });
                        }

                        @Override
                        public void Failed() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                }
                            });
                        }
                    });
        }
    }


    /**
     * Time in milliseconds of the last call record that was sent. Starting at 0 lets the first tap
     * through.
     */
    private long firstTimes = 0;

    /**
     * An empty number only shows a toast. Otherwise the call record is requested first, and then
     * the dialler opens without waiting for the server's reply.
     */
    private void makeCall(String phone) {
        if (!TextUtilWT.isEmpty(phone)) {
            callRecord(phone);
            PhoneUtils.callPhone(SpeLineFactoryDetailActivity.this, phone);
        } else {
            showShortString("号码不可用");
        }
    }

    /**
     * 通话记录
     */
    private void callRecord(String phone) {
        // Taps within 2000 ms of the last recorded one send no record, though makeCall still
        // dials. For example, taps at t=0 and t=1500 give one record, and a tap at t=2100 gives a
        // second.
        if (System.currentTimeMillis() - firstTimes > 2000) {
            // The timestamp is updated before the request is sent, so a failed request still
            // starts the two-second window.
            firstTimes = System.currentTimeMillis();
            Map<String, String> params = new HashMap<>();
            // The signed-in user's id is sent as the interviewee, next to the company's picking id
            // and member id.
            final int id = WTUserManager.INSTANCE.getCurrentUser().getUserId();
            params.put("phone", phone + "");
            if (TextUtilWT.isEmpty(phone)) return;
            params.put("resourceID", picking.getPickingId() + "");//资源id
            params.put("custID", picking.getHuiyuanId() + "");//客户id
            params.put("interviewee", id + "");//访问人id
            // "resourceType", "type" and "source" are fixed values identifying the kind of record.
            // They do not depend on the company.
            params.put("resourceType", "4");
            params.put("type", "dataRecords");
            params.put("source", "Android");
            // The server's reply is only logged. Errors and network failures are logged too, and
            // none of them reach the user or change any state.
            HttpRequest.instance().sendPost("https://android.logistics-app.example/addData.ashx", params, CarSourceImpl.class, new StringCallBack() {
                @Override
                public void onError(int error_code, String msg) {
                    LogUtils.LogEInfo("callRecord", msg);
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.LogEInfo("callRecord", response);
                }

                @Override
                public void onNetError(Exception e) {

                    // An exception's message can be null, so this log line may carry no text.
                    LogUtils.LogEInfo("callRecord", e.getMessage());

                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //物理按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key returns the same result as the title back button. Then super
            // handles the key as usual.
            Intent intent = new Intent(SpeLineFactoryDetailActivity.this, SpeLineDetailActivity.class);
            intent.putExtra("picking", picking);
            setResult(Activity.RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
