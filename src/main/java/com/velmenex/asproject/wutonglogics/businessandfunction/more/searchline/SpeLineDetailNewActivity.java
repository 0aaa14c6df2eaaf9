/*
 * Shows the detail screen for one freight line, either a logistics line or, when the "lineType"
 * extra is 2, a cargo-allocation line. getData asks the presenter for the line by id, and the
 * presenter's initData callback stores the SpeLineDetailRP and fills the header, company block,
 * branch lists and the price cards kept in pincheList; showYunJia rewrites the first cards on
 * later resumes. flushMoreWangDian and flushDetailService are further SpeLineDetailNewView
 * callbacks that fill the extra-branch list with province tabs and the service section.
 * speLineDetailRP is the shared state that most click handlers read, and several of them show a
 * toast and return while it is still null. Calls, collecting, complaints and publishing a shipment
 * all pass a login check first, each call is also logged by a throttled record request, and
 * sharing uses ShareSDK's OnekeyShare with an icon copied from assets to storage.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.mob.MobSDK;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.MyScrollView;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyDetailPriceListAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyDetailWdAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyDetailWdMoreAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyPageRlAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.SpelineDetailNewAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishNewGoodActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.ComplaintActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.present.SpeLineDetailNewPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.view.SpeLineDetailNewView;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.onekeyshare.OnekeyShare;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.DetailPriceResult;
import com.velmenex.asproject.wutonglogics.entity.bean.DetailServiceResult;
import com.velmenex.asproject.wutonglogics.entity.bean.MoreWdResult;
import com.velmenex.asproject.wutonglogics.entity.bean.MoreWdTitleResult;
import com.velmenex.asproject.wutonglogics.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLineDetailRP;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ImgUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.SpanUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import io.dcloud.uniplugin.popup.VideoPop;
import io.dcloud.uniplugin.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// 物流/配货专线详情
public class SpeLineDetailNewActivity extends WTBaseActivity<SpeLineDetailNewView, SpeLineDetailNewPresenter> implements SpeLineDetailNewView, View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.rec_line_detail)
    RecyclerView recLineDetail;

    @BindView(R.id.tv_address_from)
    TextView tvAddressFrom;
    @BindView(R.id.tv_isvip)
    TextView tvIsvip;
    @BindView(R.id.tv_lingjun)
    TextView tvLingjun;
    @BindView(R.id.tv_isvip_year)
    TextView tvIsvipYear;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_read_number)
    TextView tvReadNumber;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.tv_publish_good)
    TextView tvPublishGood;
    @BindView(R.id.tv_shiming)
    TextView tvShiming;
    @BindView(R.id.tv_com_type)
    TextView tvComType;

    @BindView(R.id.tv_from_to_title)
    TextView tvFromToTitle;
    @BindView(R.id.tv_com_detail)
    TextView tvComDetail;
    @BindView(R.id.tv_user_name_from)
    TextView tvUserNameFrom;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.ll_address_from)
    LinearLayout llAddressFrom;
    @BindView(R.id.tv_com_name)
    TextView tvComName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.sv_view)
    MyScrollView svView;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.frame_layout_banner)
    FrameLayout frame_layout_banner;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_call_phone2)
    TextView tvCallPhone2;

    @BindView(R.id.rec_line_detail_to)
    RecyclerView recLineDetailTo;
    @BindView(R.id.tv_more_com_detial)
    TextView tvMoreComDetial;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.fl_ts)
    FrameLayout fl_ts;
    @BindView(R.id.iv_ts)
    ImageView iv_ts;
    @BindView(R.id.rl_pinche)
    RecyclerView rl_pinche;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.img_back_show)
    ImageView imgBackShow;
    @BindView(R.id.ll_price_nologin)
    LinearLayout ll_price_nologin;
    @BindView(R.id.rl_wd)
    RecyclerView rl_wd;
    @BindView(R.id.rl_wd_more)
    RecyclerView rl_wd_more;
    @BindView(R.id.ll_from_wd)
    LinearLayout ll_from_wd;
    @BindView(R.id.ll_to_wd)
    LinearLayout ll_to_wd;
    @BindView(R.id.ll_wd)
    LinearLayout ll_wd;
    @BindView(R.id.tv_more_wd)
    TextView tv_more_wd;
    @BindView(R.id.ll_more_wd)
    LinearLayout ll_more_wd;
    @BindView(R.id.fl_more_wd)
    FrameLayout fl_more_wd;
    @BindView(R.id.iv_more_wd)
    ImageView iv_more_wd;
    @BindView(R.id.ll_fuwu)
    LinearLayout ll_fuwu;
    @BindView(R.id.tv_fuwu)
    TextView tv_fuwu;
    @BindView(R.id.tv_fuwu1)
    TextView tv_fuwu1;
    @BindView(R.id.tv_fuwu2)
    TextView tv_fuwu2;
    @BindView(R.id.tv_fuwu3)
    TextView tv_fuwu3;
    @BindView(R.id.tv_fuwu4)
    TextView tv_fuwu4;
    @BindView(R.id.tv_fuwu5)
    TextView tv_fuwu5;
    @BindView(R.id.tv_fuwu6)
    TextView tv_fuwu6;
    @BindView(R.id.iv_fuwu1)
    ImageView iv_fuwu1;
    @BindView(R.id.iv_fuwu2)
    ImageView iv_fuwu2;
    @BindView(R.id.iv_fuwu3)
    ImageView iv_fuwu3;
    @BindView(R.id.iv_fuwu4)
    ImageView iv_fuwu4;
    @BindView(R.id.iv_fuwu5)
    ImageView iv_fuwu5;
    @BindView(R.id.iv_fuwu6)
    ImageView iv_fuwu6;
    @BindView(R.id.ll_fuwuneirong)
    LinearLayout ll_fuwuneirong;
    @BindView(R.id.ll_zizhi)
    LinearLayout ll_zizhi;
    @BindView(R.id.iv_zizhi)
    ImageView iv_zizhi;
    @BindView(R.id.fl_zizhi)
    FrameLayout fl_zizhi;
    @BindView(R.id.tv_pc_title)
    TextView tv_pc_title;
    @BindView(R.id.vp_zhengche)
    ViewPager vp_zhengche;
    @BindView(R.id.vp_zc_bottom)
    RectangleIndicator vp_zc_bottom;
    @BindView(R.id.tv_cfwd)
    TextView tv_cfwd;
    @BindView(R.id.iv_cfwd)
    ImageView iv_cfwd;

    @BindView(R.id.tv_super_vip)
    TextView tv_super_vip;

    @BindView(R.id.v_super_vip)
    View v_super_vip;

    @BindView(R.id.tv_zc_title)
    TextView tv_zc_title;
    @BindView(R.id.tv_ddwd)
    TextView tv_ddwd;

    /**
     * Banner fragment looked up from the layout in initView and fed image entries by
     * setPicturesAutoRun once the detail arrives.
     */
    private PicturesAutoRun picturesAutoRun;
    /**
     * Line id read from the intent as a string; it is sent to the server as is, and it is parsed
     * with Integer.parseInt when a SpeLine is built, so it must hold a plain integer.
     */
    private String lineID = "";
    /**
     * Two instances of the same adapter class, one built with true for the departure branches and
     * one with false for the arrival branches; both route call taps through checkUserLogin and
     * address taps to the map.
     */
    private SpelineDetailNewAdapter adapterTo;
    private SpelineDetailNewAdapter adapterFrom;

    /**
     * Grid adapter for the price cards, three per row, bound to rl_pinche in initView.
     */
    private MyDetailPriceListAdapter pincheAdapter;
    /**
     * Price cards in a fixed order: heavy goods at index 0, light goods at 1, then the starting
     * price, transit time and departure frequency, each of the last three only when present.
     * showYunJia depends on this order because it overwrites indexes 0 to 2 in place.
     */
    private List<DetailPriceResult> pincheList;

    private boolean hasCollected = false;//是否已收藏
    /**
     * Number most recently handed to checkUserLogin; callPhoneRecord and callRecord read this
     * field instead of taking a parameter.
     */
    private String phoneNumBer = "";
    /**
     * Web page address from the detail response; showShare uses it as the title link, the content
     * link and the site link.
     */
    private String urlShare = "";
    /**
     * Module used only by callRecord to send the call log; a second, separate CollectionImpl in
     * collection handles collecting.
     */
    private ICollectionModule collectionModule;

    private BottomDialog dialogShare;
    /**
     * 2 marks a cargo-allocation line and any other value a logistics line; it decides the titles,
     * whether more branches are requested, whether arrival branches show, and which collect and
     * uncollect calls are used.
     */
    private int lineType = 1;
    private String fromPage = "";
    private String strCompanyName = "";
    private String strCompanyContact = "";
    /**
     * Route text such as "departure - arrival" built in initData; showShare puts it into the share
     * title and text, so it stays empty until the detail has loaded.
     */
    private String strFromArea = "";
    /**
     * Latest detail from the presenter, or null before it arrives or if the presenter sent null;
     * click handlers and showYunJia check it before use.
     */
    private SpeLineDetailRP speLineDetailRP;
    /**
     * Full, unfiltered list from flushMoreWangDian; the province tab handler filters it for each
     * tab and shows it whole for tab 0.
     */
    private List<MoreWdResult> wdResults;
    private MyDetailWdMoreAdapter detailWdMoreAdapter;
    private MyDetailWdAdapter detailWdAdapter;
    /**
     * Performs the collect and uncollect requests in editStar2Servers.
     */
    private CollectionImpl collection;

    //当前滚动距离（已限制在0到fadingHeight之间）
    int scrolly = 0;
    //标题栏完全不透明时的滚动距离
    private int fadingHeight = 255;

    /**
     * Back is handed first to the Jzvd player and then to the VideoPop small window; each returns
     * true when it used the press itself, and only when neither does is the screen closed with
     * RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        //监听视频播放返回事件，直播界面返回键要默认退出事件
        if (Jzvd.backPress()) {
            return;
        }
        if (VideoPop.getInstance().hideScreen()) {
            return;
        }
        super.onBackPressed();
        setResult(RESULT_OK);
    }

    /**
     * Stops every Jzvd video when the screen leaves the foreground, so playback does not go on
     * behind other screens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * VideoPop is a singleton that initPopVideo set up with this activity, so it is torn down here
     * with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPop.getInstance().destroy();
    }

    /**
     * Order matters: the ImmersionBar call comes before super.onCreate to make the status bar
     * transparent, views must be bound before initView and the title logic use them, and lineType
     * must be read before the title is chosen. initView creates pincheList and the branch adapters
     * that initData fills later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarAlpha(0f).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_detail_new);
        ButterKnife.bind(this);

        // Missing extra defaults to 1, the logistics-line case; the heading and the address label
        // both follow this value until initData replaces the heading with the company name.
        lineType = getIntent().getIntExtra("lineType", 1);
        if (lineType == 2) {
            tvTitle.setText("配货专线详情");
            ((TextView) findViewById(R.id.tv_zongbu)).setText("地址：");
        } else {
            tvTitle.setText("物流专线详情");
            ((TextView) findViewById(R.id.tv_zongbu)).setText("总部地址：");
        }
        fromPage = getIntent().getStringExtra("fromPage");
        // initAdapter, called last, creates the adapters that flushMoreWangDian fills, so that
        // callback must not come back before this method has finished.
        initView();
        setAlphaTitleBar();
        getData();
        setClickListener();
        initDialog();
        initAdapter();
    }

    /**
     * When no user is logged in, ll_price is shown and ll_price_nologin hidden; when a user is
     * logged in, the reverse. initData and showYunJia both call this so the block follows the
     * current login state.
     */
    private void flushLoginPrice() {
        if (!ActivityUtils.hadUserLogin()) {
            ll_price_nologin.setVisibility(View.GONE);
            ll_price.setVisibility(View.VISIBLE);
        } else {
            ll_price.setVisibility(View.GONE);
            ll_price_nologin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化视频小窗口
     */
    private void initPopVideo() {
        // The line id is parsed from the intent again here; a parse failure, or any other
        // exception such as a missing company, is caught and printed, and the small video window
        // then simply is not initialised.
        try {
            VideoPop.getInstance().init(
                    this,
                    speLineDetailRP.getCompany().getCustID(),//客户Id
                    Integer.parseInt(getIntent().getStringExtra("lineID")),//线路id
                    0
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the first onResume, which comes right after onCreate and before the detail has been
     * built by initData.
     */
    private boolean isFirst = true;

    /**
     * The first resume is skipped because the price cards are built later by initData. Later
     * resumes, for example on return from the login screen that a price tap opens, call showYunJia
     * so the price block follows the login state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            showYunJia();
        }
    }

    /**
     * 显示运价
     */
    private void showYunJia() {
        // Rebuilds the heavy, light and starting price cards from the stored detail using the same
        // rules as initData, but with set instead of add, so it expects initData to have filled
        // pincheList first.
        flushLoginPrice();
        //重定位拼车价格的位置（默认是全面议）
        if (speLineDetailRP != null) {
            // Only the first tier of each price ladder is shown. Example: a heavy ladder whose
            // first tier has rate 0 gives "面议"; a first tier with rate 120 and unit "吨" gives the
            // formatted 120 with unit "元/吨".
            List<SpeLineDetailRP.FreightRateBean.HeavyGoodsLadderBean> heavyGoodsLadderBeans = speLineDetailRP.getFreightRate().getHeavyGoodsLadder();
            List<SpeLineDetailRP.FreightRateBean.LightGoodsLadderBean> lightGoodsLadderBeans = speLineDetailRP.getFreightRate().getLightGoodsLadder();

            ///第一个重货价
            DetailPriceResult priceResultHeavy = new DetailPriceResult();
            if (heavyGoodsLadderBeans != null && heavyGoodsLadderBeans.size() > 0) {
                if (heavyGoodsLadderBeans.get(0).getRate() == 0) {
                    priceResultHeavy.setPrice("面议");
                } else {
                    priceResultHeavy.setPrice(Tools.replaceLingTwo(heavyGoodsLadderBeans.get(0).getRate()));
                    priceResultHeavy.setUnit("元/" + heavyGoodsLadderBeans.get(0).getUnit());
                }
            } else {
                // With no ladder, the flat rate is used only when it is above zero and has a unit;
                // a flat rate of 0.5 with an empty unit still falls through to "面议".
                if (speLineDetailRP.getFreightRate().getHeavyGoodsRate() > 0 &&
                        !TextUtils.isEmpty(speLineDetailRP.getFreightRate().getHeavyGoodsUnit())) {
                    priceResultHeavy.setPrice(Tools.replaceLingTwo(speLineDetailRP.getFreightRate().getHeavyGoodsRate()));
                    priceResultHeavy.setUnit("元/" + speLineDetailRP.getFreightRate().getHeavyGoodsUnit());
                } else {
                    priceResultHeavy.setPrice("面议");
                }
            }
            priceResultHeavy.setName("重货价");
            // Index 0 always holds the heavy goods card, as initData adds it first.
            pincheList.set(0, priceResultHeavy);

            ///第二个轻货价
            DetailPriceResult priceResultLight = new DetailPriceResult();
            if (lightGoodsLadderBeans != null && lightGoodsLadderBeans.size() > 0) {
                if (lightGoodsLadderBeans.get(0).getRate() == 0) {
                    priceResultLight.setPrice("面议");
                } else {
                    priceResultLight.setPrice(Tools.replaceLingTwo(lightGoodsLadderBeans.get(0).getRate()));
                    priceResultLight.setUnit("元/" + lightGoodsLadderBeans.get(0).getUnit());
                }
            } else {
                if (speLineDetailRP.getFreightRate().getLightGoodsRate() > 0 &&
                        !TextUtils.isEmpty(speLineDetailRP.getFreightRate().getLightGoodsUnit())) {
                    priceResultLight.setPrice(Tools.replaceLingTwo(speLineDetailRP.getFreightRate().getLightGoodsRate()));
                    priceResultLight.setUnit("元/" + speLineDetailRP.getFreightRate().getLightGoodsUnit());
                } else {
                    priceResultLight.setPrice("面议");
                }
            }
            priceResultLight.setName("轻货价");
            pincheList.set(1, priceResultLight);

            //第三个起运价
            if (speLineDetailRP.getFreightRate().getStartingRate() != 0d) {
                // Written to index 2 under the same non-zero test initData used before adding this
                // card, so when the starting price is zero, index 2 keeps the transit time or
                // frequency card.
                DetailPriceResult priceResultQi = new DetailPriceResult();
                priceResultQi.setName("起运价");
                priceResultQi.setPrice(Tools.replaceLingTwo(speLineDetailRP.getFreightRate().getStartingRate()));
                priceResultQi.setUnit("元");
                pincheList.set(2, priceResultQi);
            }

            // Resets the adapter with the same list so the grid redraws the replaced cards.
            pincheAdapter.setNewData(pincheList);
        }
    }

    /**
     * 上半部分透明渐变titleBar
     */
    private void setAlphaTitleBar() {
        // The scroll offset, clamped to 0..fadingHeight, is used directly as the alpha of the
        // title text, the title bar and the status-bar strip, so the bar fades in over the first
        // 255 pixels of scrolling.
        svView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int y) {
                tvTitle.setVisibility(View.VISIBLE);
                tvStatusBar.setVisibility(View.VISIBLE);
                // Example: y = 100 gives alpha 100 of 255, partly see-through; y = 400 is clamped
                // to 255, fully opaque; a negative overscroll value is clamped to 0.
                scrolly = y;
                if (scrolly > fadingHeight) {
                    scrolly = fadingHeight;
                } else if (scrolly < 0) {
                    scrolly = 0;
                }
                // At the very top the bar is fully transparent and the back button drawn over the
                // banner is shown; as soon as the page scrolls, that button is swapped for the one
                // in the bar and the more button appears.
                if (scrolly == 0) {
                    tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
                    llTitle.setBackgroundColor(Color.argb(0, 13, 121, 255));
                    tvStatusBar.setBackgroundColor(Color.argb(0, 13, 121, 255));
                    img_back.setVisibility(View.VISIBLE);
                    iv_more.setVisibility(View.GONE);
                    imgBackShow.setVisibility(View.GONE);
                } else {
                    img_back.setVisibility(View.GONE);
                    imgBackShow.setVisibility(View.VISIBLE);
                    iv_more.setVisibility(View.VISIBLE);
                    // Color.argb takes alpha in 0..255, which is why fadingHeight is 255 and the
                    // clamped offset can be passed in as is.
                    tvTitle.setTextColor(Color.argb(scrolly, 255, 255, 255));
                    llTitle.setBackgroundColor(Color.argb(scrolly, 13, 121, 255));
                    tvStatusBar.setBackgroundColor(Color.argb(scrolly, 13, 121, 255));
                }
            }
        });
    }

    @Override
    protected SpeLineDetailNewPresenter createPresenter() {
        return new SpeLineDetailNewPresenter(this, this);
    }

    /**
     * Builds the parts that do not depend on server data: the banner fragment, both branch lists,
     * the collection helper and the price grid. initData later fills these, so this must run
     * before the detail arrives.
     */
    private void initView() {
        // The fragment is declared in the layout; its bottom indicator offset is set to 15dp
        // before it is committed.
        picturesAutoRun = (PicturesAutoRun) getSupportFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        picturesAutoRun.setBottomPoint(DensityUtil.dp2px(15));
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_cycle_viewpager_content, picturesAutoRun)
                .commit();

        /*----------------始发地-----------------*/
        adapterFrom = new SpelineDetailNewAdapter(this, true);
        // Branch phone taps go through checkUserLogin, and address taps open the map with the
        // branch's coordinates; the city-name argument is not passed on.
        adapterFrom.setOnClickListener(new SpelineDetailNewAdapter.onClickListener() {
            @Override
            public void callOut(String phone) {
                checkUserLogin(phone);
            }

            @Override
            public void toMap(double lat, double lng, String wshi) {
                Tools.goToSearchMap(SpeLineDetailNewActivity.this, lat, lng);
            }
        });
        recLineDetail.setLayoutManager(new LinearLayoutManager(this));
        // 不能滚动
        recLineDetail.setNestedScrollingEnabled(false);
        recLineDetail.setAdapter(adapterFrom);

        /*-----------------目的地-----------------*/
        adapterTo = new SpelineDetailNewAdapter(this, false);
        adapterTo.setOnClickListener(new SpelineDetailNewAdapter.onClickListener() {
            @Override
            public void callOut(String phone) {
                checkUserLogin(phone);
            }

            @Override
            public void toMap(double lat, double lng, String wshi) {
                Tools.goToSearchMap(SpeLineDetailNewActivity.this, lat, lng);
            }
        });
        recLineDetailTo.setLayoutManager(new LinearLayoutManager(this));
        // Like the departure list, nested scrolling is turned off so the list scrolls with the
        // outer MyScrollView rather than on its own.
        recLineDetailTo.setNestedScrollingEnabled(false);
        recLineDetailTo.setAdapter(adapterTo);
        collection = new CollectionImpl();

        /*-----------------拼车价格-----------------*/
        rl_pinche.setLayoutManager(new GridLayoutManager(this, 3));
        pincheAdapter = new MyDetailPriceListAdapter();
        pincheAdapter.bindToRecyclerView(rl_pinche);
        pincheList = new ArrayList<>();
        // Tapping a price card or the logged-out price block opens the login screen; after login
        // the onResume path rebuilds the prices.
        pincheAdapter.setOnItemClickListener((adapter, view, position) -> {
            ActivityUtils.gotoLoginActivity(this);
        });
        ll_price_nologin.setOnClickListener(view -> {
            ActivityUtils.gotoLoginActivity(this);
        });
    }

    /**
     * 判断登录信息，如果没登陆跳转登录，登录了就直接拨打电话
     */
    private void checkUserLogin(String callphone) {
        // The number is stored and dialled only when gotoLoginActivity returns false, which the
        // code treats as the user already being logged in; otherwise nothing is dialled and the
        // user must tap again after logging in.
        if (!ActivityUtils.gotoLoginActivity(this)) {
            phoneNumBer = callphone;
            callPhoneRecord();
        }
    }

    /**
     * Starts the detail request with the line id and the lat and lng extras; the response arrives
     * later through initData. Integer.parseInt on lineID throws for a missing or non-numeric id.
     */
    private void getData() {
        Intent intent = getIntent();
        lineID = intent.getStringExtra("lineID");
        String lineCustID = getIntent().getStringExtra("lineCustID");
        SpeLine line = null;
        mPresenter.getData(intent.getStringExtra("lineID"), getIntent().getStringExtra("lat"), getIntent().getStringExtra("lng"));
        line = new SpeLine();
        // The SpeLine built here is local and holds only the line id and, when the extra is
        // present, the customer id.
        line.setLineId(Integer.parseInt(lineID));
        collectionModule = new CollectionImpl();

        // The customer id extra is optional; it is parsed only when non-empty, so a missing value
        // does not throw.
        if (!TextUtilWT.isEmpty(lineCustID)) {
            line.setCust_id(Integer.parseInt(lineCustID));
        }

    }

    /**
     * Main presenter callback. It stores the detail, then fills in order the title, licence
     * picture, banner, collect state, company block, route, branch lists, price cards,
     * whole-vehicle price pager and banner height. A null detail returns right after refreshing
     * the login price block, leaving the page with its layout defaults.
     */
    @Override
    public void initData(SpeLineDetailRP speLineDetailRP) {
        flushLoginPrice();
        this.speLineDetailRP = speLineDetailRP;
        if (this.speLineDetailRP == null) {
            return;
        }
        // The small video window needs the company's customer id, so it can only be set up once
        // the detail is known.
        initPopVideo();
        // Only logistics lines request more branches; for allocation lines flushMoreWangDian is
        // not triggered from here and that section keeps its layout state.
        if (lineType == 2) {
            tvTitle.setText(Tools.getString(speLineDetailRP.getCompany().getCompanyName(), "配货专线详情"));
        } else {
            mPresenter.getMoreWangDian(speLineDetailRP);
            tvTitle.setText(Tools.getString(speLineDetailRP.getCompany().getCompanyName(), "物流专线详情"));
        }
        // The licence row and its picture frame are shown only when the company has a licence
        // picture address.
        if (TextUtils.isEmpty(speLineDetailRP.getCompany().getYyzzPic())) {
            ll_zizhi.setVisibility(View.GONE);
            fl_zizhi.setVisibility(View.GONE);
        } else {
            ll_zizhi.setVisibility(View.VISIBLE);
            fl_zizhi.setVisibility(View.VISIBLE);
            ImgUtils.loader(speLineDetailRP.getCompany().getYyzzPic(), iv_zizhi);
        }
        // Null or empty banner lists leave the banner fragment untouched.
        setPicturesAutoRun(speLineDetailRP.getCompany().getBannerList());
        urlShare = speLineDetailRP.getWebUrl();
        // Taken from the server so the collect button starts in the right state; editStar2Servers
        // flips it only after a successful request.
        hasCollected = speLineDetailRP.isIsCollected();
        if (hasCollected) {
            Drawable drawableShouCang = getResources().getDrawable(R.mipmap.icon_line_collected);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableShouCang, null, null, null);
            tvCollect.setCompoundDrawablePadding(7);
            tvCollect.setText("已收藏");
        } else {
            Drawable drawableShouCang = getResources().getDrawable(R.mipmap.icon_line_collect);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableShouCang, null, null, null);
            tvCollect.setCompoundDrawablePadding(7);
            tvCollect.setText("收藏");
        }
        strCompanyName = TextUtilWT.getStringEmpty(speLineDetailRP.getCompany().getCompanyName());
        String companyName2 = strCompanyName;
        tvComName.setText("" + companyName2);
        String custKind = TextUtilWT.getStringEmpty(speLineDetailRP.getCompany().getCustKind());
        // The kind "配货信息部" is shown as "整车配货"; the raw value is still what the publish and
        // call-record code compare against.
        if (custKind.equals("配货信息部")) {
            custKind = "整车配货";
        }
        tvComType.setText(custKind);
        if (speLineDetailRP.getCompany().isRealNameState()) {
            tvShiming.setVisibility(View.VISIBLE);
        } else {
            tvShiming.setVisibility(View.GONE);
        }
        // The VIP year count and its label are shown only for VIP companies.
        if (speLineDetailRP.getCompany().isIsVip()) {
            tvIsvip.setText("" + speLineDetailRP.getCompany().getVipYear());
            tvIsvip.setVisibility(View.VISIBLE);
            tvIsvipYear.setVisibility(View.VISIBLE);
        } else {
            tvIsvip.setVisibility(View.GONE);
            tvIsvipYear.setVisibility(View.GONE);
        }
        // The first match wins in this order: "先锋", "标杆", "典范", "领军"; a rating containing none of
        // them, or an empty one, hides the badge. The text is set in every case.
        String creditRating = speLineDetailRP.getCompany().getCreditRating();
        if (!TextUtilWT.isEmpty(creditRating) && creditRating.contains("先锋")) {
            tvLingjun.setBackgroundResource(R.drawable.icon_line_xian);
        } else if (!TextUtilWT.isEmpty(creditRating) && creditRating.contains("标杆")) {
            tvLingjun.setBackgroundResource(R.drawable.icon_line_biao);
        } else if (!TextUtilWT.isEmpty(creditRating) && creditRating.contains("典范")) {
            tvLingjun.setBackgroundResource(R.drawable.icon_line_dian);
        } else if (!TextUtilWT.isEmpty(creditRating) && creditRating.contains("领军")) {
            tvLingjun.setBackgroundResource(R.drawable.icon_line_ling);
        } else {
            tvLingjun.setVisibility(View.GONE);
        }
        tvLingjun.setText(TextUtilWT.getStringEmpty(creditRating));
        // TextUtilWT.getInteger wraps the view count before it is concatenated into the label.
        tvReadNumber.setText("" + TextUtilWT.getInteger(speLineDetailRP.getViewNum()));

        /*-----------------公司描述--------------------*/
        strCompanyContact = TextUtilWT.getStringEmpty(speLineDetailRP.getCompany().getContact());
        tvUserNameFrom.setText("" + strCompanyContact);
        // Both numbers are masked for display by getStarPhone; the click handlers dial the
        // unmasked values from the detail.
        tvUserPhone.setText(Tools.getStarPhone(speLineDetailRP.getCompany().getComTelephoneNum()));
        tvUserMobile.setText(Tools.getStarPhone(speLineDetailRP.getCompany().getComCellphoneNum()));
        // When landline and mobile are equal, including both being null under TextUtils.equals,
        // the landline row is hidden so the same number does not show twice.
        if (TextUtils.equals(speLineDetailRP.getCompany().getComTelephoneNum(), speLineDetailRP.getCompany().getComCellphoneNum())) {
            tvUserPhone.setVisibility(View.GONE);
        }
        tvComDetail.setText(Html.fromHtml(TextUtilWT.getStringEmpty(speLineDetailRP.getCompany().getCompanySummary())));
        // Deferred with post so the summary has been laid out and getLineCount counts its real
        // lines. Above five lines, the "more" toggle appears and the text is clamped to five
        // lines; at five or fewer the toggle stays hidden.
        tvComDetail.post(() -> {
            tvMoreComDetial.setVisibility(tvComDetail.getLineCount() > 5 ? View.VISIBLE : View.GONE);
            if (tvComDetail.getLineCount() > 5) {
                tvComDetail.setMaxLines(5);
                tvComDetail.setText(Html.fromHtml(TextUtilWT.getStringEmpty(speLineDetailRP.getCompany().getCompanySummary())));
            }
        });

        /*--------------始发地-----------------*/
        tvAddressFrom.setText(SpanUtils.changeTextNav(this, speLineDetailRP.getCompany().getAddress()));
        // Route title made of the departure area and the arrival area without the province, joined
        // by " - "; kept in strFromArea for sharing.
        String fromArea = AreaUtils.formatAreaNoPro(speLineDetailRP, true) + " - " +
                AreaUtils.formatAreaNoPro(speLineDetailRP, false);
        strFromArea = fromArea;
        tvFromToTitle.setText(fromArea);

        /*------------始发地网点详情-----------*/
        if (speLineDetailRP.getFromBranches() == null || speLineDetailRP.getFromBranches().size() == 0) {
            // No departure branches hides both the header row and the list.
            ll_from_wd.setVisibility(View.GONE);
            recLineDetail.setVisibility(View.GONE);
        } else {
            ll_from_wd.setVisibility(View.VISIBLE);
            recLineDetail.setVisibility(View.VISIBLE);
            adapterFrom.addListFrom(speLineDetailRP.getFromBranches());
            // Allocation lines get a fixed heading and no arrow. Logistics lines use the first
            // branch's city name, or, when that is empty, the departure city from
            // AreaUtils.resetShi followed by "网点".
            if (lineType == 2) {
                iv_cfwd.setVisibility(View.GONE);
                tv_cfwd.setText("配货网点（支持全国配货）");
            } else {
                iv_cfwd.setVisibility(View.VISIBLE);
                tv_cfwd.setText(TextUtils.isEmpty(speLineDetailRP.getFromBranches().get(0).getWshiName()) ?
                        AreaUtils.resetShi(speLineDetailRP.getFrom().getCity()) + "网点" :
                        speLineDetailRP.getFromBranches().get(0).getWshiName());
            }
        }

        /*------------目的地网点详情-----------*/
        if (speLineDetailRP.getToBranches() == null || speLineDetailRP.getToBranches().size() == 0 || lineType == 2) {
            // Arrival branches are hidden when there are none and always for allocation lines.
            ll_to_wd.setVisibility(View.GONE);
            recLineDetailTo.setVisibility(View.GONE);
        } else {
            ll_to_wd.setVisibility(View.VISIBLE);
            recLineDetailTo.setVisibility(View.VISIBLE);
            adapterTo.addListTo(speLineDetailRP.getToBranches());
            tv_ddwd.setText(TextUtils.isEmpty(speLineDetailRP.getToBranches().get(0).getWshiName()) ?
                    AreaUtils.resetShi(speLineDetailRP.getTo().getCity()) + "网点" :
                    speLineDetailRP.getToBranches().get(0).getWshiName());
        }
        // The outer branch section stays visible while either sub-section is visible; this must
        // come after both blocks above have set their visibility.
        ll_wd.setVisibility(ll_from_wd.getVisibility() == View.VISIBLE || ll_to_wd.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        List<SpeLineDetailRP.FreightRateBean.HeavyGoodsLadderBean> heavyGoodsLadderBeans = speLineDetailRP.getFreightRate().getHeavyGoodsLadder();
        List<SpeLineDetailRP.FreightRateBean.LightGoodsLadderBean> lightGoodsLadderBeans = speLineDetailRP.getFreightRate().getLightGoodsLadder();

        ///第一个重货价
        DetailPriceResult priceResultHeavy = new DetailPriceResult();
        // Same price rules as showYunJia, but cards are appended; the order of the add calls fixes
        // the indexes showYunJia later overwrites.
        if (heavyGoodsLadderBeans != null && heavyGoodsLadderBeans.size() > 0) {
            if (heavyGoodsLadderBeans.get(0).getRate() == 0) {
                priceResultHeavy.setPrice("面议");
            } else {
                priceResultHeavy.setPrice(Tools.replaceLingTwo(heavyGoodsLadderBeans.get(0).getRate()));
                priceResultHeavy.setUnit("元/" + heavyGoodsLadderBeans.get(0).getUnit());
            }
        } else {
            if (this.speLineDetailRP.getFreightRate().getHeavyGoodsRate() > 0 &&
                    !TextUtils.isEmpty(this.speLineDetailRP.getFreightRate().getHeavyGoodsUnit())) {
                priceResultHeavy.setPrice(Tools.replaceLingTwo(this.speLineDetailRP.getFreightRate().getHeavyGoodsRate()));
                priceResultHeavy.setUnit("元/" + this.speLineDetailRP.getFreightRate().getHeavyGoodsUnit());
            } else {
                priceResultHeavy.setPrice("面议");
            }
        }
        priceResultHeavy.setName("重货价");
        pincheList.add(priceResultHeavy);

        ///第二个轻货价
        DetailPriceResult priceResultLight = new DetailPriceResult();
        if (lightGoodsLadderBeans != null && lightGoodsLadderBeans.size() > 0) {
            if (lightGoodsLadderBeans.get(0).getRate() == 0) {
                priceResultLight.setPrice("面议");
            } else {
                priceResultLight.setPrice(Tools.replaceLingTwo(lightGoodsLadderBeans.get(0).getRate()));
                priceResultLight.setUnit("元/" + lightGoodsLadderBeans.get(0).getUnit());
            }
        } else {
            if (this.speLineDetailRP.getFreightRate().getLightGoodsRate() > 0 &&
                    !TextUtils.isEmpty(this.speLineDetailRP.getFreightRate().getLightGoodsUnit())) {
                priceResultLight.setPrice(Tools.replaceLingTwo(this.speLineDetailRP.getFreightRate().getLightGoodsRate()));
                priceResultLight.setUnit("元/" + this.speLineDetailRP.getFreightRate().getLightGoodsUnit());
            } else {
                priceResultLight.setPrice("面议");
            }
        }
        priceResultLight.setName("轻货价");
        // Index 1 always holds the light goods card, since the heavy card is always added first.
        pincheList.add(priceResultLight);

        //第三个起运价
        if (speLineDetailRP.getFreightRate().getStartingRate() != 0d) {
            // A starting price of exactly zero gets no card, so the transit-time card then moves
            // up to index 2.
            DetailPriceResult priceResultQi = new DetailPriceResult();
            priceResultQi.setName("起运价");
            priceResultQi.setPrice(Tools.replaceLingTwo(this.speLineDetailRP.getFreightRate().getStartingRate()));
            priceResultQi.setUnit("元");
            pincheList.add(priceResultQi);
        }

        //运输时效
        if(!TextUtilWT.isEmpty(speLineDetailRP.getFreightRate().getTime())) {
            // Shown only when a transit time is set; the character "多" is stripped from both time
            // and unit before display.
            DetailPriceResult priceResultShiXiao = new DetailPriceResult();
            priceResultShiXiao.setName("运输时效");
            priceResultShiXiao.setPrice(TextUtilWT.getStringEmpty(speLineDetailRP.getFreightRate().getTime()).replace("多",""));
            priceResultShiXiao.setUnit(TextUtilWT.getStringEmpty(speLineDetailRP.getFreightRate().getTimeUnit()).replace("多",""));
            pincheList.add(priceResultShiXiao);
        }

        // Shown only when both parts are non-zero. Example: frequencyNums 1 and frequencyTimes 2
        // give price "1" and unit "天2次".
        if(speLineDetailRP.getFreightRate().getFrequencyTimes() != 0 && speLineDetailRP.getFreightRate().getFrequencyNums() != 0) {
            DetailPriceResult priceResultPinLv = new DetailPriceResult();
            priceResultPinLv.setName("发车频率");
            priceResultPinLv.setPrice(String.valueOf(speLineDetailRP.getFreightRate().getFrequencyNums()));
            priceResultPinLv.setUnit("天"+speLineDetailRP.getFreightRate().getFrequencyTimes()+"次");
            pincheList.add(priceResultPinLv);
        }

        //运价列表
        pincheAdapter.setNewData(pincheList);

        // Whole-vehicle prices, one card per vehicle length, each with the unit "元/趟". With none,
        // the pager, its indicator and both section titles are hidden.
        List<SpeLineDetailRP.FreightRateBean.WspricesBean> wspricesBeans = speLineDetailRP.getFreightRate().getWsprices();
        if (wspricesBeans != null && wspricesBeans.size() > 0) {
            List<DetailPriceResult> pincheListUse=new ArrayList<>();
            for (SpeLineDetailRP.FreightRateBean.WspricesBean wspricesBean:wspricesBeans) {
                DetailPriceResult detailPriceResult=new DetailPriceResult();
                detailPriceResult.setName(Tools.replaceLingTwo(wspricesBean.getAdd_chechang())+"米车");
                detailPriceResult.setPrice(Tools.replaceXiaoShu(wspricesBean.getPrice()));
                detailPriceResult.setUnit("元/趟");
                pincheListUse.add(detailPriceResult);
            }

            // Cards are split into pages of six for the pager. Example: eight cards give pages of
            // 6 and 2, so the indicator has two dots and is shown; three cards give a single page
            // and the indicator is hidden.
            List<List<DetailPriceResult>> detailPriceResultLists=Tools.splitList(pincheListUse,6);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vp_zhengche.getLayoutParams();
            // Pager height comes from the first page only: more than three cards give 150dp,
            // otherwise 75dp. With eight cards the first page has six, so 150dp.
            layoutParams.height=DensityUtil.dp2px(detailPriceResultLists.get(0).size()>3?150:75);
            vp_zhengche.setLayoutParams(layoutParams);
            MyPageRlAdapter myPageRlAdapter=new MyPageRlAdapter(this,detailPriceResultLists);
            vp_zhengche.setAdapter(myPageRlAdapter);
            IndicatorConfig indicatorConfig = vp_zc_bottom.getIndicatorConfig();
            // Dot count equals page count; unselected dots are the selected colour with alpha 0x44
            // and a third of its width, 8dp against 24dp.
            indicatorConfig.setIndicatorSize(detailPriceResultLists.size());
            indicatorConfig.setNormalColor(0x440D79FF);
            indicatorConfig.setNormalWidth(BannerUtils.dp2px(8));
            indicatorConfig.setSelectedColor(0xFF0D79FF);
            indicatorConfig.setSelectedWidth(BannerUtils.dp2px(24));
            // The indicator is not attached to the pager, so each pager event is forwarded to it
            // by hand.
            vp_zhengche.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    vp_zc_bottom.onPageScrolled(position,positionOffset,positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    vp_zc_bottom.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    vp_zc_bottom.onPageScrollStateChanged(state);
                }
            });
            vp_zhengche.setVisibility(View.VISIBLE);
            vp_zc_bottom.setVisibility(detailPriceResultLists.size() > 1 ? View.VISIBLE : View.GONE);
            tv_zc_title.setVisibility(View.VISIBLE);
            tv_pc_title.setVisibility(View.VISIBLE);
        } else {
            vp_zhengche.setVisibility(View.GONE);
            vp_zc_bottom.setVisibility(View.GONE);
            tv_zc_title.setVisibility(View.GONE);
            tv_pc_title.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frame_layout_banner.getLayoutParams();

        // Super-VIP companies show the super-VIP label, hide the separator view and get a 225dp
        // banner; all others get 200dp.
        if(this.speLineDetailRP.getCompany().isSuperVip()){
            tv_super_vip.setVisibility(View.VISIBLE);
            v_super_vip.setVisibility(View.GONE);
            layoutParams.height = Tools.dp2px(this, 225);
        }else{
            tv_super_vip.setVisibility(View.GONE);
            v_super_vip.setVisibility(View.VISIBLE);
            layoutParams.height = Tools.dp2px(this, 200);
        }
        frame_layout_banner.setLayoutParams(layoutParams);
    }

    /**
     * Collects each banner entry's image address in order and passes the list to the banner
     * fragment with a value of 2000; with a null or empty list it returns without changing the
     * banner.
     */
    private void setPicturesAutoRun(List<SpeLineDetailRP.CompanyBean.BannerListBean> bannerListBeans) {
        List<String> bannerPicUrlList = new ArrayList<>();
        if (bannerListBeans != null && bannerListBeans.size() > 0) {
            for (int i = 0; i < bannerListBeans.size(); i++) {
                bannerPicUrlList.add(bannerListBeans.get(i).getImageUrl());
            }
            //默认横幅图片换成本地图片
            if (bannerPicUrlList.contains("http://img.logistics.example/5982a692-c9cc-4271-8b59-945bc03896c5_app_banner.jpg")) {
                // When one specific default banner address is among the images, the whole list is
                // replaced by five bundled drawables, passed as their resource ids written as
                // strings.
                bannerPicUrlList.clear();
                bannerPicUrlList.add(String.valueOf(R.drawable.banner1));
                bannerPicUrlList.add(String.valueOf(R.drawable.banner2));
                bannerPicUrlList.add(String.valueOf(R.drawable.banner3));
                bannerPicUrlList.add(String.valueOf(R.drawable.banner4));
                bannerPicUrlList.add(String.valueOf(R.drawable.banner5));
            }
            // The detail may arrive after the screen is gone; the fragment is not given data once
            // the lifecycle has reached DESTROYED.
            if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            picturesAutoRun.setData(bannerPicUrlList, 2000, (data, position, stringItemView) -> {
            });
        }
    }

    /**
     * Routes all these views to onClick; the share dialog's buttons are routed to it separately in
     * initDialog.
     */
    private void setClickListener() {
        iv_more.setOnClickListener(this);
        iv_ts.setOnClickListener(this);
        fl_ts.setOnClickListener(this);
        img_back.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvPublishGood.setOnClickListener(this);
        tvMoreComDetial.setOnClickListener(this);
        llAddressFrom.setOnClickListener(this);
        tvUserMobile.setOnClickListener(this);
        tvUserPhone.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvCallPhone.setOnClickListener(this);
        tvCallPhone2.setOnClickListener(this);
        imgBackShow.setOnClickListener(this);
    }

    /**
     * The share sheet is inflated once and reused; its four platform buttons and cancel are
     * handled in onClick.
     */
    private void initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_line_share, null);
        view.findViewById(R.id.tv_share_wchat).setOnClickListener(this);
        view.findViewById(R.id.tv_share_frind).setOnClickListener(this);
        view.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_share_qqspace).setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancle).setOnClickListener(this);
        dialogShare = new BottomDialog(this, view);
        dialogShare.setCanceledOnTouchOutside(true);
    }

    /**
     * Handlers that need the detail check speLineDetailRP first and show a toast when it is null,
     * since taps can come before the server answers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
            case R.id.img_back_show:
                finish();
                break;
            // The more button only opens the overlay; tapping the overlay closes it, and its
            // complaint item closes it before opening the complaint screen.
            case R.id.iv_more:
                fl_ts.setVisibility(View.VISIBLE);
                break;
            case R.id.fl_ts:
                fl_ts.setVisibility(View.GONE);
                break;
            case R.id.iv_ts:
                fl_ts.setVisibility(View.GONE);
                // The complaint screen gets type "zhuanxian", the line id and the current user's
                // id, and it opens only for a logged-in user.
                if (!ActivityUtils.gotoLoginActivity(this)) {
                    Intent intent = new Intent(this, ComplaintActivity.class);
                    intent.putExtra("type", "zhuanxian");
                    intent.putExtra("lineId", lineID);
                    intent.putExtra("userId", "" + WTUserManager.INSTANCE.getCurrentUser().userId);
                    startActivity(intent);
                }
                break;
            case R.id.ll_address_from:
                if (speLineDetailRP == null) {
                    showShortString("未获取到公司信息");
                    return;
                }
                Tools.goToSearchMap(this, speLineDetailRP.getCompany().getLat(), speLineDetailRP.getCompany().getLng());
                break;
            case R.id.tv_call_phone:
            case R.id.tv_call_phone2:
                if (speLineDetailRP == null) {
                    showShortString("未获取到联系方式");
                    return;
                }
                // The company mobile is preferred; the landline is used only when the mobile is
                // empty, and an empty result ends in the "no contact" toast inside
                // callPhoneRecord.
                if (TextUtils.isEmpty(speLineDetailRP.getCompany().getCellphoneNum())) {
                    checkUserLogin(TextUtilWT.getStringEmpty(speLineDetailRP.getCompany().getTelephoneNum()));
                } else {
                    checkUserLogin(TextUtilWT.getStringEmpty(speLineDetailRP.getCompany().getCellphoneNum()));
                }
                break;
            case R.id.tv_collect:
                if (!ActivityUtils.gotoLoginActivity(this)) {
                    editStar2Servers();
                }
                break;
            case R.id.tv_more_com_detial:
                if (speLineDetailRP == null) {
                    showShortString("未获取到公司信息");
                    return;
                }
                // The toggle state is read from its own label: "查看更多" expands to 100 lines and
                // relabels; any other label collapses to five. The summary is set again after each
                // change to the line limit.
                if (tvMoreComDetial.getText().equals("查看更多")) {
                    tvComDetail.setMaxLines(100);
                    tvComDetail.setText(Html.fromHtml(TextUtilWT.getStringEmpty(speLineDetailRP.getCompany().getCompanySummary())));
                    tvMoreComDetial.setText("点击收起");
                } else {
                    tvComDetail.setMaxLines(5);
                    tvComDetail.setText(Html.fromHtml(TextUtilWT.getStringEmpty(speLineDetailRP.getCompany().getCompanySummary())));
                    tvMoreComDetial.setText("查看更多");
                }

                break;
            case R.id.tv_publish_good:
                if (speLineDetailRP == null) {
                    showShortString("线路信息不完整，无法发货");
                    return;
                }
                // The shipment form is prefilled from the first departure and first arrival branch
                // when present; otherwise those fields stay unset.
                SpeLine line = new SpeLine();
                line.setLineId(Integer.parseInt(lineID));
                line.setFrom_area(speLineDetailRP.getFromAreaID());
                line.setTo_area(speLineDetailRP.getToAreaID());
                List<SpeLineDetailRP.FromBranchesBean> fromBranchesBeans = speLineDetailRP.getFromBranches();
                if (fromBranchesBeans != null && fromBranchesBeans.size() > 0) {
                    line.setFrom_contact(TextUtilWT.getStringEmpty(fromBranchesBeans.get(0).getConnects()));
                    line.setFrom_phone(TextUtilWT.getStringEmpty(fromBranchesBeans.get(0).getCellphone()));
                    line.setFrom_address(TextUtilWT.getStringEmpty(fromBranchesBeans.get(0).getAddress()));
                    line.setFrom_lat("" + fromBranchesBeans.get(0).getLat());
                    line.setFrom_lng("" + fromBranchesBeans.get(0).getLng());
                }
                List<SpeLineDetailRP.ToBranchesBean> toBranchesBeans = speLineDetailRP.getToBranches();
                if (toBranchesBeans != null && toBranchesBeans.size() > 0) {
                    line.setTo_contact(TextUtilWT.getStringEmpty(toBranchesBeans.get(0).getConnects()));
                    line.setTo_phone(TextUtilWT.getStringEmpty(toBranchesBeans.get(0).getCellphone()));
                    line.setTo_address(TextUtilWT.getStringEmpty(toBranchesBeans.get(0).getAddress()));
                    line.setTo_lat("" + toBranchesBeans.get(0).getLat());
                    line.setTo_lng("" + toBranchesBeans.get(0).getLng());
                }

                // Exceptions thrown inside this block, for example from the conversion or from
                // calling equals on a null company kind, are caught and shown as the
                // incomplete-line toast.
                try {
                    if (!ActivityUtils.gotoLoginActivity(this)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        PublishGoodNewBean publishGoodNewBean = new PublishGoodNewBean();
                        publishGoodNewBean = publishGoodNewBean.convertSpeLine2PublishGoodNewBean(line, publishGoodNewBean);
                        // The publish form gets lineType 0 for "配货信息部" companies and 1 for all
                        // others, which differs from this screen's own lineType values.
                        if (speLineDetailRP.getCompany().getCustKind().equals("配货信息部")) {
                            publishGoodNewBean.lineType = 0;
                        } else {
                            publishGoodNewBean.lineType = 1;
                        }
                        bundle.putString("PublishGoodInfo", new Gson().toJson(publishGoodNewBean));
                        intent.putExtras(bundle);
                        intent.setClass(this, PublishNewGoodActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortString("该线路信息不完整，不能发货");
                }
                break;
            case R.id.tv_share://底部的分享
                // The share sheet opens only once storage permission is granted, because showShare
                // writes the share icon to storage.
                PermissionUtils.getInstance().permissionCall(this, PermissionUtils.Storage, PermissionUtils.StorageMsg, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void permissionChange(boolean isPass) {
                        if (isPass) {
                            dialogShare.show();
                        }
                    }
                });
                break;
            // Each share button passes the matching ShareSDK platform name to showShare.
            case R.id.tv_share_wchat:
                showShare(Wechat.NAME);
                break;
            case R.id.tv_share_frind:
                showShare(WechatMoments.NAME);
                break;
            case R.id.tv_share_qq:
                showShare(QQ.NAME);
                break;
            case R.id.tv_share_qqspace:
                showShare(QZone.NAME);
                break;
            case R.id.tv_share_cancle:
                dialogShare.dismiss();
                break;
            case R.id.tv_user_mobile:
                if (speLineDetailRP == null) {
                    showShortString("未获取到联系方式");
                    return;
                }
                checkUserLogin(TextUtilWT.getStringEmpty(speLineDetailRP.getCompany().getComCellphoneNum()));
                break;
            case R.id.tv_user_phone:
                if (speLineDetailRP == null) {
                    showShortString("未获取到联系方式");
                    return;
                }
                checkUserLogin(TextUtilWT.getStringEmpty(speLineDetailRP.getCompany().getComTelephoneNum()));
                break;
            default:
                break;
        }
    }


    /**
     * 切换线路的收藏状态
     */
    private void editStar2Servers() {
        // Toggles the collect state using the allocation-line or logistics-line service, chosen by
        // lineType. hasCollected and the button change only in a success callback, so after a
        // failure the next tap tries the same direction again.
        if (hasCollected) {
            showProgressDialog("正在取消收藏...");
            if (lineType == 2) {
                collection.cancelCollectionAllotLine(lineID, new ICollectionModule.OnOperateCollectionListener() {
                    @Override
                    public void Success() {
                        // Callbacks may arrive off the main thread, so the dialog and the button
                        // are updated through runOnUiThread.
                        SpeLineDetailNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showLongString("取消收藏成功");
                                Drawable drawableShouCang = getResources().getDrawable(R.mipmap.icon_line_collect);
                                tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableShouCang, null, null, null);
                                tvCollect.setCompoundDrawablePadding(7);
                                tvCollect.setText("收藏");
                                hasCollected = false;
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                        showLongString("取消收藏失败");
                        SpeLineDetailNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                            }
                        });
                    }
                });
            } else {
                // Logistics-line branch of the uncollect request; same UI updates as the
                // allocation branch above.
                collection.cancelCollectionLogicLine("" + lineID, new ICollectionModule.OnOperateCollectionListener() {
                    @Override
                    public void Success() {
                        SpeLineDetailNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showLongString("取消收藏成功");
                                Drawable drawableShouCang = getResources().getDrawable(R.mipmap.icon_line_collect);
                                tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableShouCang, null, null, null);
                                tvCollect.setCompoundDrawablePadding(7);
                                tvCollect.setText("收藏");
                                hasCollected = false;
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                        SpeLineDetailNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showLongString("取消收藏失败");
                            }
                        });
                    }
                });
            }
        } else {
            // A progress dialog covers the request; every success and failure path dismisses it.
            showProgressDialog("正在努力收藏...");
            if (lineType == 2) {
                collection.confirmCollectionAllotLine("" + lineID, new ICollectionModule.OnOperateCollectionListener() {
                    @Override
                    public void Success() {
                        SpeLineDetailNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                Drawable drawableShouCang = getResources().getDrawable(R.mipmap.icon_line_collected);
                                tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableShouCang, null, null, null);
                                tvCollect.setCompoundDrawablePadding(7);
                                tvCollect.setText("已收藏");
                                hasCollected = true;
                                showLongString("收藏成功");
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                        SpeLineDetailNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showLongString("收藏失败");
                            }
                        });
                    }
                });
            } else {
                collection.confirmCollectionLogicLine("" + lineID, new ICollectionModule.OnOperateCollectionListener() {
                    @Override
                    public void Success() {
                        SpeLineDetailNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                Drawable drawableShouCang = getResources().getDrawable(R.mipmap.icon_line_collected);
                                tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableShouCang, null, null, null);
                                tvCollect.setCompoundDrawablePadding(7);
                                tvCollect.setText("已收藏");
                                hasCollected = true;
                                showLongString("收藏成功");
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                        SpeLineDetailNewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showLongString("收藏失败");
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * An empty number shows the "no contact" toast and neither logs nor dials; otherwise the call
     * is logged before the dialer is started.
     */
    private void callPhoneRecord() {
        if (!TextUtilWT.isEmpty(phoneNumBer)) {
            callRecord();
            PhoneUtils.callPhone(this, phoneNumBer);
        } else {
            showShortString("暂无联系方式");
        }
    }

    /**
     * Time in milliseconds of the last logged call; zero lets the first call be logged.
     */
    private long firstTime = 0;

    private void callRecord() {
        // Calls less than 2000ms after the last logged one are not logged again. Example: taps at
        // 0ms and 1500ms log once; a third at 2500ms logs again. The timestamp is updated before
        // the checks below, so a call that returns early still starts a new window.
        if (System.currentTimeMillis() - firstTime > 2000) {
            firstTime = System.currentTimeMillis();
            // The record holds the logged-in user's id when there is one, the dialled number, the
            // line id, the company's customer id and fixed type, resourceType and source values.
            HashMap<String, String> records = new HashMap<String, String>();
            if (WTUserManager.INSTANCE.getCurrentUser() != null)
                records.put("interviewee", "" + WTUserManager.INSTANCE.getCurrentUser().getUserId());
            records.put("phone", "" + phoneNumBer);//电话
            if (TextUtilWT.isEmpty(phoneNumBer)) {
                showShortString("");
                return;
            }
            records.put("resourceID", lineID); //为线路资源id

            // Read straight from speLineDetailRP, which callers reach only after the detail has
            // loaded; a detail without a company sends no record.
            if (speLineDetailRP.getCompany() == null) {
                return;
            }
            records.put("custID", "" + speLineDetailRP.getCompany().getCustID());
            records.put("resourceType", "3");
            records.put("type", "dataRecords");
            records.put("source", "Android");

            // The uri field tells allocation-desk companies apart from all others by their company
            // kind.
            if (!TextUtilWT.isEmpty(speLineDetailRP.getCompany().getCustKind()) && speLineDetailRP.getCompany().getCustKind().equals("配货信息部")) {
                records.put("uri", "phxxb_line_detail_huozhu_android");
            } else {
                records.put("uri", "logic_line_detail_huozhu_android");
            }
            // The result of the record request is not used; both callbacks are empty.
            collectionModule.getCall(records, new ICollectionModule.OnOperateCollectionListener() {
                @Override
                public void Success() {

                }

                @Override
                public void Failed() {

                }
            });
        }
    }

    //用于分享
    private void showShare(String type) {
        // Builds and opens the ShareSDK sheet for one platform. Does nothing until the detail has
        // loaded, because the title needs the company name and strFromArea.
        if (speLineDetailRP == null) {
            return;
        }
        String titleUrl = this.urlShare;
        String path = FileUtils.getVideoBmpPath() + "/share/image";//你想要保存的目录
        String iconPath = path + File.separatorChar + "icon_wu_tong_logo.png";
        // Ensures the logo exists on storage before it is attached, since OnekeyShare takes a
        // local image path.
        copyImgToSD(path, "icon_wu_tong_logo.png");
        // MobSDK is initialised here, each time a share starts, before OnekeyShare is created.
        MobSDK.init(this);
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(type);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        String shareTitle = "";
        // Short name wins when set; otherwise the full name. Example: short name "A", route "X -
        // Y" gives "A为您提供【X - Y】优质物流专线".
        if (!TextUtils.isEmpty(speLineDetailRP.getCompany().getShortName())) {
            shareTitle = shareTitle + speLineDetailRP.getCompany().getShortName();
        } else {
            shareTitle = shareTitle + speLineDetailRP.getCompany().getCompanyName();
        }
        shareTitle = shareTitle + "为您提供【" + strFromArea + "】优质物流专线";
        oks.setTitle(shareTitle);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(titleUrl);
        // imagePath是本地的图片路径
        if (new File(iconPath).exists()) {
            // The copy may have failed, so the image is attached only when the file is really
            // there; otherwise the share goes out without it.
            oks.setImagePath(iconPath);
        }
        // text是分享文本
        oks.setText("点击查看【" + strFromArea + "】网点、运价信息，支持一键拨号询价");
        oks.setUrl(titleUrl);
        oks.setSite("Example Co.");
        oks.setSiteUrl(titleUrl);
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Copies an asset file of the same name into the given folder, creating the folder if needed.
     * An existing target file is kept and not copied again; an IOException is printed and leaves
     * whatever was written.
     */
    private void copyImgToSD(String path, String fileName) {
        AssetManager assetManager = getAssets();
        File outFile = new File(path + "/" + fileName);
        if (!outFile.exists()) {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            FileOutputStream myOutput = null;
            int read = 0;
            byte[] buffer = new byte[1024];
            InputStream myInput;
            try {
                myInput = assetManager.open(fileName);
                myOutput = new FileOutputStream(path + "/" + fileName);
                // 将文件复制到SD卡中
                while ((read = myInput.read(buffer)) > 0) {
                    // Copies in 1024-byte chunks until read returns no more bytes.
                    myOutput.write(buffer, 0, read);
                }
                myOutput.flush();
                myOutput.close();
                myInput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the extra-branch list; a null or empty list hides the section. Branches are counted
     * per province after AreaUtils.resetSheng, and the province tabs appear only with more than
     * one province and more than five branches. Example: seven branches in two provinces give
     * three tabs; five branches in two provinces give no tabs.
     */
    @Override
    public void flushMoreWangDian(List<MoreWdResult> list) {
        wdResults = list;
        if (list == null || list.isEmpty()) {
            ll_more_wd.setVisibility(View.GONE);
            rl_wd.setVisibility(View.GONE);
        } else {
            ll_more_wd.setVisibility(View.VISIBLE);
            rl_wd.setVisibility(View.VISIBLE);
            // Keyed by the normalised province, so branches whose raw names differ but normalise
            // to the same value share one tab and one count.
            HashMap<String, MoreWdTitleResult> map = new HashMap<>();
            for (MoreWdResult item : list) {
                String sheng = AreaUtils.resetSheng(item.getSheng());
                if (map.containsKey(sheng)) {
                    MoreWdTitleResult titleResult = map.get(sheng);
                    titleResult.setNum(titleResult.getNum() + 1);
                    map.put(sheng, titleResult);
                } else {
                    MoreWdTitleResult titleResult = new MoreWdTitleResult();
                    titleResult.setNum(1);
                    titleResult.setTitle(sheng);
                    map.put(sheng, titleResult);
                }

            }
            if (map.size() > 1 && list.size() > 5) {
                fl_more_wd.setVisibility(View.VISIBLE);
                // The "全部" tab gets no count and is forced to position 0; the province tabs after
                // it follow HashMap iteration order, which is not fixed.
                MoreWdTitleResult normaResult = new MoreWdTitleResult();
                normaResult.setTitle("全部");
                map.put("全部", normaResult);
                List<MoreWdTitleResult> moreWdTitleResults = new ArrayList<>();
                for (String key : map.keySet()) {
                    if ("全部".equals(key)) {
                        moreWdTitleResults.add(0, map.get(key));
                    } else {
                        moreWdTitleResults.add(map.get(key));
                    }
                }
                detailWdMoreAdapter.setNewData(moreWdTitleResults);
                // The scroll hint arrow is shown only with more than four tabs, "全部" included.
                iv_more_wd.setVisibility(moreWdTitleResults.size() > 4 ? View.VISIBLE : View.GONE);
                detailWdAdapter.setNewData(list);
            } else {
                fl_more_wd.setVisibility(View.GONE);
                detailWdAdapter.setNewData(list);
            }
        }
    }

    /**
     * Sets up the horizontal province tabs and the branch list below them. Tab taps filter
     * wdResults; branch taps dial or open the map.
     */
    private void initAdapter() {
        rl_wd_more.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        detailWdMoreAdapter = new MyDetailWdMoreAdapter();
        detailWdMoreAdapter.bindToRecyclerView(rl_wd_more);
        rl_wd.setLayoutManager(new LinearLayoutManager(this));
        detailWdAdapter = new MyDetailWdAdapter(tv_more_wd);
        detailWdAdapter.bindToRecyclerView(rl_wd);
        detailWdMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Scrolls so the tapped tab is centred. Example: a tab at x=600 and 200px wide on
                // a 1080px screen gives 600+100-540 = 160, so the row scrolls 160px to the right.
                int[] posRecyclerXY = DensityUtil.getViewLocationOnScreen(view);
                int disX = posRecyclerXY[0] + view.getMeasuredWidth() / 2 - DensityUtil.getDisplayWidth() / 2;
                rl_wd_more.smoothScrollBy(disX, 0);
                detailWdMoreAdapter.setSelect(position);
                // Tab 0 is "全部" and shows every branch; any other tab keeps branches whose
                // normalised province equals the tab title.
                if (position != 0) {
                    List<MoreWdResult> list = new ArrayList<>();
                    for (MoreWdResult item : wdResults) {
                        if (TextUtils.equals(AreaUtils.resetSheng(item.getSheng()), detailWdMoreAdapter.getItem(position).getTitle())) {
                            list.add(item);
                        }
                    }
                    detailWdAdapter.setNewData(list);
                } else {
                    detailWdAdapter.setNewData(wdResults);
                }
            }
        });
        // Phone icon prefers the mobile number and falls back to the landline; if both are empty,
        // "" is passed and callPhoneRecord shows the no-contact toast.
        detailWdAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MoreWdResult item = detailWdAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_phone:
                        if (item != null) {
                            String leftPhone = "";
                            if (!TextUtils.isEmpty(item.getShouji())) {
                                leftPhone = item.getShouji();
                            } else if (!TextUtils.isEmpty(item.getDianhua())) {
                                leftPhone = item.getDianhua();
                            }
                            checkUserLogin(leftPhone);
                        }
                        break;
                    case R.id.tv_dianhua:
                        checkUserLogin(item.getShouji());
                        break;
                    case R.id.tv_dianhua2:
                        checkUserLogin(item.getDianhua());
                        break;
                    case R.id.tv_address:
                        // Map opens only when both coordinates are present; otherwise the tap is
                        // ignored.
                        if (TextUtils.isEmpty(item.getLat()) || TextUtils.isEmpty(item.getLng())) {
                            break;
                        } else {
                            Tools.goToSearchMap(SpeLineDetailNewActivity.this, item.getLat(), item.getLng());
                        }

                        break;
                }
            }
        });
    }

    /**
     * Fills the service section from the presenter's result and reads the company city from
     * speLineDetailRP, so it expects initData to have stored a detail first. Labels are filled at
     * once; pictures either come straight from the default ids or after a background pass that
     * filters the server images.
     */
    @Override
    public void flushDetailService(DetailServiceResult serviceResult) {
        ll_fuwu.setVisibility(View.VISIBLE);
        ll_fuwuneirong.setVisibility(View.VISIBLE);
        tv_fuwu.setVisibility(View.VISIBLE);
        // Three fixed labels built from the company city after AreaUtils.resetShi.
        tv_fuwu.setText("提供" + AreaUtils.resetShi(speLineDetailRP.getCompany().getCity()) + "到全国各地物流服务");
        tv_fuwu1.setText(AreaUtils.resetShi(speLineDetailRP.getCompany().getCity()) + "到全国整车运输");
        tv_fuwu2.setText(AreaUtils.resetShi(speLineDetailRP.getCompany().getCity()) + "到全国专线运输");
        List<String> list = serviceResult.getServicetype();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Two generic types are dropped and four defaults appended when missing, so the list
        // always has at least four entries for the four labels. Example: ["专线运输","冷链运输"] becomes
        // ["冷链运输","大件运输","仓储配送","设备运输","搬家服务"], and only the first four are shown.
        list.remove("货运信息");
        list.remove("专线运输");
        if (!list.contains("大件运输"))
            list.add("大件运输");
        if (!list.contains("仓储配送"))
            list.add("仓储配送");
        if (!list.contains("设备运输"))
            list.add("设备运输");
        if (!list.contains("搬家服务"))
            list.add("搬家服务");
        // Any exception while setting the four labels is printed, leaving the rest of the section
        // to be filled.
        try {
            tv_fuwu3.setText(list.get(0));
            tv_fuwu4.setText(list.get(1));
            tv_fuwu5.setText(list.get(2));
            tv_fuwu6.setText(list.get(3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no server images, only the default ids are turned into picture entries.
        if (serviceResult.getServicetypeimages() == null || serviceResult.getServicetypeimages().size() <= 0) {
            flushFuWuPics(getDefaultPic(new ArrayList<>(), serviceResult.getServicetypedefaultimages()));
        } else {
            // Images are loaded and measured on a worker thread; the kept addresses are passed to
            // onUiThread, which adds the defaults and sets the pictures.
            RunOnThreadSwitchUtils.getInstance().onSwitchRun(new RunOnThreadSwitchUtils.CallBack() {
                @Override
                public RunOnThreadSwitchUtils.ThreadData runOnThread() throws Exception {
                    // 只保留宽高比约为4:3的图片
                    List<String> lists = new ArrayList<>();
                    // One count per image. Each onResourceReady or onLoadFailed counts down once, so
                    // the wait ends when every image has reported or the timeout runs out.
                    CountDownLatch latch = new CountDownLatch(serviceResult.getServicetypeimages().size());
                    for (String pic : serviceResult.getServicetypeimages()) {
                        Glide.with(SpeLineDetailNewActivity.this).asBitmap().load(pic).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Width to height ratio times 100, in integer maths. Example:
                                // 800x600 gives 133 and is kept; 1000x600 gives 166 and is
                                // dropped. Only values 131 to 135 pass.
                                int bili = resource.getWidth() * 100 / resource.getHeight();
                                if (bili > 130 && bili < 136) {
                                    lists.add(pic);
                                }
                                latch.countDown();
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                latch.countDown();
                            }
                        });
                    }
                    // Waits at most 5000ms; images that have not reported by then are left out,
                    // and the list collected so far is returned.
                    latch.await(5000, TimeUnit.MILLISECONDS);
                    return RunOnThreadSwitchUtils.ThreadData.create(lists);
                }

                @Override
                public void onUiThread(RunOnThreadSwitchUtils.ThreadData threadData) {
                    // A missing result leaves the service pictures unchanged.
                    if (threadData == null || threadData.obj == null) {
                        return;
                    }
                    List<String> result = (List<String>) threadData.obj;
                    flushFuWuPics(getDefaultPic(result, serviceResult.getServicetypedefaultimages()));
                }
            });
        }
    }

    /**
     * Six slots are filled from the first six entries, kept server images first and then default
     * pictures.
     */
    private void flushFuWuPics(List<String> strings) {
        flushFuWuPic(strings.get(0), iv_fuwu1);
        flushFuWuPic(strings.get(1), iv_fuwu2);
        flushFuWuPic(strings.get(2), iv_fuwu3);
        flushFuWuPic(strings.get(3), iv_fuwu4);
        flushFuWuPic(strings.get(4), iv_fuwu5);
        flushFuWuPic(strings.get(5), iv_fuwu6);
    }

    /**
     * An entry containing "http" is loaded as a remote image; any other entry must be a drawable
     * id written as a number, as getDefaultPic produces.
     */
    private void flushFuWuPic(String pic, ImageView imageView) {
        if (pic.contains("http")) {
            ImgUtils.loader(pic, imageView);
        } else {
            imageView.setImageResource(Integer.parseInt(pic));
        }
    }

    /**
     * Appends the default pictures to urls and returns the same list. Each integer picks one of
     * the ten bundled drawables, counting from 1. Example: urls ["a.jpg"] with [3, 1] gives
     * ["a.jpg", id of fuwu3, id of fuwu1].
     */
    private List<String> getDefaultPic(List<String> urls, List<Integer> integers) {
        List<Integer> pics = new ArrayList<>();
        pics.add(R.drawable.fuwu1);
        pics.add(R.drawable.fuwu2);
        pics.add(R.drawable.fuwu3);
        pics.add(R.drawable.fuwu4);
        pics.add(R.drawable.fuwu5);
        pics.add(R.drawable.fuwu6);
        pics.add(R.drawable.fuwu7);
        pics.add(R.drawable.fuwu8);
        pics.add(R.drawable.fuwu9);
        pics.add(R.drawable.fuwu10);
        // 默认图片编号从1开始
        for (Integer pic : integers) {
            // pic - 1 turns the 1-based number into a list index; numbers outside 1 to 10 throw
            // IndexOutOfBoundsException.
            urls.add(String.valueOf(pics.get(pic - 1)));
        }
        return urls;
    }
}
