/*
 * Shows the detail page for one international logistics route of one of six kinds, chosen by the
 * "lineType" intent extra. onCreate maps that kind to a layout variant number 1–6, then initData
 * passes the "lineID" extra to InterLogisPresenter and starts a detail request with a key for that
 * kind. The presenter answers through one of the six setList…Detail callbacks, which stores its
 * bean, records the goods type, route areas and company coordinates, and fills the data binding.
 * Contact numbers and prices are masked or replaced by a login prompt while WTUserManager has no
 * real user; onResume calls showYunJia on later resumes to fill in the full values. Layout clicks
 * arrive as integer codes in OnClick, and publishGoodsClick forwards the route and goods type as
 * JSON to PublishNewGoodActivity.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.MyScrollView;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter.InterLogisPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.view.IInterLogisView;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.databinding.ActivityInterDetailBinding;
import com.velmenex.asproject.wutonglogics.entity.bean.BannerNewBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterAirDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterAirListBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterListHomeBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterRailDeTailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterRailListBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterRoadDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterRoadListBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaBulkBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaBulkDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaFCLBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaFCLDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaLCLBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterSeaLCLDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.InterTransInfo;
import com.velmenex.asproject.wutonglogics.entity.bean.PublishGoodNewBean;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.SpanUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class InterDetailActivity extends BaseActivity implements IInterLogisView {
    /**
     * Generated binding for the detail layout; it holds every bound variable (prices, contact
     * numbers, optional-row flags), and OnClick reads the phone numbers back from it when
     * dialling.
     */
    ActivityInterDetailBinding binding;
    /**
     * Goods-type string set by whichever detail callback ran; publishGoodsClick copies it into the
     * publish request, so it stays null until a detail has arrived.
     */
    private String goodsType;
    /**
     * Only the detail callbacks assign these six beans. OnClick case 8 and showYunJia test them in
     * a fixed order (FCL, LCL, bulk, air, road, rail) and use the first one that is non-null.
     */
    private InterSeaFCLDetailBean fclDetailBean;
    private InterSeaLCLDetailBean lclDetailBean;
    private InterSeaBulkDetailBean bulkDetailBean;
    private InterAirDetailBean airDetailBean;
    private InterRoadDetailBean roadDetailBean;
    private InterRailDeTailBean railDeTailBean;
    /**
     * Overwritten in onCreate with the "lineType" extra; both onCreate and initData switch on it
     * to pick the layout variant and the presenter request key.
     */
    private String lineType = "";
    private String lineID = "0";
    /**
     * Holds the number most recently passed to PhoneUtils.callPhone by OnClick.
     */
    private String phoneNumBer = "";
    private MyScrollView svView;
    private TextView tvStatusBar;
    private LinearLayout llTitle;
    private ImageView img_back, imgBackShow;
    private TextView tvTitle;
    private TextView tvAddress;
    private TextView tvComDetail;
    private TextView tvMoreComDetial;
    private FrameLayout flImgTitle;
    private ImageView imgTitle;
    private PicturesAutoRun picturesAutoRun;
    private InterLogisPresenter presenter;
    private View rootView;
    /**
     * Last scroll offset clamped to 0..fadingHeight; setAlphaTitleBar uses it directly as an alpha
     * value.
     */
    int scrolly = 0;
    /**
     * 255 is the top of the 0–255 alpha range, so a scroll of 255 pixels or more makes the title
     * bar fully opaque and smaller offsets map one to one onto alpha.
     */
    private int fadingHeight = 255;
    /**
     * Company coordinates copied from the detail bean; OnClick case 4 passes them to
     * Tools.goToSearchMap, so before a detail arrives they are still 0.0.
     */
    private double tolat, tolng;
    /**
     * Route endpoints formatted as nation, a space, then city; they are only read by
     * publishGoodsClick.
     */
    private String fromArea, toArea;
    /**
     * True until the first onResume, which then runs before any detail has loaded, so showYunJia
     * is skipped on that first call.
     */
    private boolean isFirst = true;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before the content is set so the layout draws under
        // the status bar; setAlphaTitleBar later sizes tvStatusBar to the status bar height to
        // fill that space.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inter_detail);
        // The caller must supply "lineType": switching on a null String throws
        // NullPointerException, both here and in initData.
        lineType = getIntent().getStringExtra("lineType");
        // Maps the six kind strings to layout variants 1–6, in the same order initData uses for
        // presenter keys. An unrecognised value falls back to variant 1, while initData issues no
        // request for it.
        switch (lineType) {
            case "整箱":
                binding.setListType(new ObservableInt(1));
                break;
            case "拼箱":
                binding.setListType(new ObservableInt(2));
                break;
            case "散杂":
                binding.setListType(new ObservableInt(3));
                break;
            case "空运":
                binding.setListType(new ObservableInt(4));
                break;
            case "公路":
                binding.setListType(new ObservableInt(5));
                break;
            case "铁路":
                binding.setListType(new ObservableInt(6));
                break;
            default:
                binding.setListType(new ObservableInt(1));
                break;
        }
        // The layout calls OnClick.onClick with an integer code for each clickable element.
        binding.setOnClick(new OnClick());
        setContentView(binding.getRoot());
        // Kept so initView can resolve views that are not reached through generated binding
        // fields.
        rootView = binding.getRoot();
        // initView must run before initData because the presenter callbacks write to tvTitle,
        // tvAddress, tvComDetail and the carousel, all of which are looked up in initView.
        initView();
        initData();

    }

    private void initView() {
        svView = (MyScrollView) rootView.findViewById(R.id.sv_view);
        tvStatusBar = (TextView) rootView.findViewById(R.id.tv_status_bar);
        llTitle = (LinearLayout) rootView.findViewById(R.id.ll_title);
        img_back = (ImageView) rootView.findViewById(R.id.img_back);
        imgBackShow = (ImageView) rootView.findViewById(R.id.img_back_show);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvAddress = rootView.findViewById(R.id.tv_address_from);
        tvComDetail = rootView.findViewById(R.id.tv_com_detail);
        tvMoreComDetial = rootView.findViewById(R.id.tv_more_com_detial);
        flImgTitle = rootView.findViewById(R.id.fl_img_title);
        imgTitle = rootView.findViewById(R.id.img_title);
        // Placeholder title; every detail callback replaces it with the company name.
        tvTitle.setText("国际物流详情");
        setAlphaTitleBar();
        // The carousel fragment declared in the layout is looked up, given a bottom indicator
        // setting of 15, and committed back into the same container; setPicturesAutoRun later
        // feeds it the company pictures.
        picturesAutoRun = (PicturesAutoRun) getSupportFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        picturesAutoRun.setBottomPoint(15);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_cycle_viewpager_content, picturesAutoRun)
                .commit();
        // tvPriceNormal is the price line that the LCL, bulk and rail callbacks fill with a login
        // prompt for anonymous users, so tapping it opens login.
        binding.tvPriceNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.gotoLoginActivity(InterDetailActivity.this);
            }
        });
        // Same action as OnClick code 5.
        binding.tvXiadan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishGoodsClick();
            }
        });
    }

    private void initData() {
        // The activity is both the context and the IInterLogisView that receives the detail
        // callback.
        presenter = new InterLogisPresenter(this, this);
        // The route id comes from the intent and is set on the presenter before the request
        // starts.
        presenter.setLineID(getIntent().getStringExtra("lineID"));
        // Each key selects which detail the presenter loads and so which setList…Detail callback
        // fires; there is no default, so an unknown lineType leaves the page unfilled.
        switch (lineType) {
            case "整箱":
                presenter.initLocation("FCLDetial");
                break;
            case "拼箱":
                presenter.initLocation("LCLDetial");
                break;
            case "散杂":
                presenter.initLocation("BulkDetail");
                break;
            case "空运":
                presenter.initLocation("AirDetail");
                break;
            case "公路":
                presenter.initLocation("RoadDetail");
                break;
            case "铁路":
                presenter.initLocation("RailDetail");
                break;
        }
    }

    /**
     * VIP companies show their tel, phone and call views and hide the order button; other
     * companies show only the order button. One group is always visible and the other always
     * hidden.
     */
    private void showXiaDan(boolean isVip) {
        if (isVip) {
            binding.tvXiadan.setVisibility(View.GONE);
            binding.tvTel.setVisibility(View.VISIBLE);
            binding.tvPhone.setVisibility(View.VISIBLE);
            binding.tvCall.setVisibility(View.VISIBLE);
        } else {
            binding.tvTel.setVisibility(View.GONE);
            binding.tvPhone.setVisibility(View.GONE);
            binding.tvCall.setVisibility(View.GONE);
            binding.tvXiadan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the page for a full-container sea route. It sets the title, contact block, route text
     * and four container prices, shows each optional row only when its field is present, then lays
     * out the company summary and stores the coordinates.
     */
    @Override
    public void setListSeaFCLDetial(InterSeaFCLDetailBean fclDetailBean) {
        tvTitle.setText(fclDetailBean.getCompany().getCompanyName());
        showXiaDan(fclDetailBean.getCompany().isIsVip());
        // Recorded for publishGoodsClick; the same field is set by all six detail callbacks.
        goodsType = "整箱";
        // Stored so showYunJia can reveal full contacts after login and OnClick case 8 can
        // re-render the summary.
        this.fclDetailBean = fclDetailBean;
        setPicturesAutoRun(fclDetailBean.getCompany().getPicList());
        binding.setComName(fclDetailBean.getCompany().getCompanyName());
        binding.setIsRealState(fclDetailBean.getCompany().isRealNameState());
        binding.setIsVip(fclDetailBean.getCompany().isIsVip());
        binding.setVipYear("" + fclDetailBean.getCompany().getVipYear());
        binding.setReadNum("" + fclDetailBean.getViewNum());
        binding.setUserName(fclDetailBean.getCompany().getContact());
        // Without a real user, both numbers go through TextUtilWT.getHidePhone; showYunJia rebinds
        // the unmasked numbers once a user exists on a later resume.
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            binding.setMobileNum(TextUtilWT.getHidePhone(fclDetailBean.getCompany().getCellphoneNum()));
            binding.setPhoneNum(TextUtilWT.getHidePhone(fclDetailBean.getCompany().getTelephoneNum()));
        } else {
            binding.setMobileNum(fclDetailBean.getCompany().getCellphoneNum());
            binding.setPhoneNum(fclDetailBean.getCompany().getTelephoneNum());
        }
        // The address is wrapped by SpanUtils.changeTextNav before display.
        tvAddress.setText(SpanUtils.changeTextNav(InterDetailActivity.this
                , fclDetailBean.getCompany().getAddress()));
        // fromArea/toArea keep a space between nation and city for the publish page, while the
        // displayed area line joins them without one around a dash.
        fromArea = fclDetailBean.getFromNation() + " " + fclDetailBean.getFromCity();
        toArea = fclDetailBean.getToNation() + " " + fclDetailBean.getToCity();
        binding.setAreaInfo(fclDetailBean.getFromNation() + fclDetailBean.getFromCity()
                + " — " + fclDetailBean.getToNation() + fclDetailBean.getToCity());

        // A zero price shows "-". The value is turned into text and a trailing ".0" is stripped
        // before comparing with "0": 0.0 becomes "0" and gives "-"; 1200.0 becomes "$1200"; 1200.5
        // stays "$1200.5".
        if ("0".equals((fclDetailBean.getFreightRate().getTwentyGP() + "").replaceAll("\\.0$", ""))) {
            binding.setPrice1("-");
        } else {
            binding.setPrice1(("$" +
                    fclDetailBean.getFreightRate().getTwentyGP()).replaceAll("\\.0$", ""));
        }
        if ("0".equals((fclDetailBean.getFreightRate().getFortyGP() + "").replaceAll("\\.0$", ""))) {
            binding.setPrice2("-");
        } else {
            binding.setPrice2(("$" +
                    fclDetailBean.getFreightRate().getFortyGP()).replaceAll("\\.0$", ""));
        }
        if ("0".equals((fclDetailBean.getFreightRate().getFortyHQ() + "").replaceAll("\\.0$", ""))) {
            binding.setPrice3("-");
        } else {
            binding.setPrice3(("$" +
                    fclDetailBean.getFreightRate().getFortyHQ()).replaceAll("\\.0$", ""));
        }
        if ("0".equals((fclDetailBean.getFreightRate().getFortyfiveGP() + "").replaceAll("\\.0$", ""))) {
            binding.setPrice4("-");
        } else {
            binding.setPrice4(("$" +
                    fclDetailBean.getFreightRate().getFortyfiveGP()).replaceAll("\\.0$", ""));
        }
        // Column labels for the four container sizes that match price1–price4 above.
        binding.setPriceInfo1("20'");
        binding.setPriceInfo2("40'");
        binding.setPriceInfo3("40HQ");
        binding.setPriceInfo4("45'");
        // isLogin lets the layout choose between the real prices and a login prompt; showYunJia
        // sets it to true later if a user appears.
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            binding.setIsLogin(false);
        } else {
            binding.setIsLogin(true);
        }
        // Each optional row follows the same pattern: the show flag is set only when the value is
        // non-empty, so an absent field leaves its row at the layout's default.
        if (!TextUtilWT.isEmpty(fclDetailBean.getCarrierName())) {
            binding.setChengyunrenshow(true);
            binding.setChengyunren(fclDetailBean.getCarrierName());
        }
        // A voyage of 0 counts as absent; otherwise the number of days is shown with the day
        // suffix.
        if (fclDetailBean.getVoyage() != 0) {
            binding.setHangchengshow(true);
            binding.setHangcheng(fclDetailBean.getVoyage() + "天");
        }
        if (!TextUtilWT.isEmpty(fclDetailBean.getContainerType())) {
            binding.setXiangxingshow(true);
            binding.setXiangxing(fclDetailBean.getContainerType());
        }
        if (!TextUtilWT.isEmpty(fclDetailBean.getTransitPort())) {
            binding.setZhongzhuangangShow(true);
            binding.setZhongzhuangang(fclDetailBean.getTransitPort());
        }
        if (!TextUtilWT.isEmpty(fclDetailBean.getEtd())) {
            binding.setLigangshow(true);
            binding.setLigang(fclDetailBean.getEtd());
        }
        if (!TextUtilWT.isEmpty(fclDetailBean.getBillOfLanding())) {
            binding.setTidanshow(true);
            binding.setTidan(fclDetailBean.getBillOfLanding());
        }
        if (!TextUtilWT.isEmpty(fclDetailBean.getPaymentType())) {
            binding.setFukuanshow(true);
            binding.setFukuan(fclDetailBean.getPaymentType());
        }
        if (!TextUtilWT.isEmpty(fclDetailBean.getRemark())) {
            binding.setShuomingshow(true);
            binding.setShuoming(fclDetailBean.getRemark());
        }
        // The summary is HTML, so Html.fromHtml renders its markup before it is measured for
        // truncation.
        tvComDetail.setText(Html.fromHtml(fclDetailBean.getCompany().getCompanySummary()));
        // Posted so it runs after the next layout pass; before that getLayout can return null and
        // the ellipsis count would not yet be known.
        tvComDetail.post(new Runnable() {
            @Override
            public void run() {
                // show the "more" link only when the summary is truncated
                Layout layout = tvComDetail.getLayout();
                if (layout != null) {
                    int lines = layout.getLineCount();
                    if (lines > 0) {
                        // An ellipsis count above zero on the last visible line means the text was
                        // cut off.
                        if (layout.getEllipsisCount(lines - 1) <= 0) {
                            return;
                        } else {
                            tvMoreComDetial.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // Unboxed into the double fields that OnClick case 4 hands to the map search.
        tolat = (Double) fclDetailBean.getCompany().getLat();
        tolng = (Double) fclDetailBean.getCompany().getLng();
    }

    /**
     * Messages delivered to this view are ignored.
     */
    @Override
    public void HandlerMsg(Message msg) {

    }

    /**
     * Same flow as the full-container callback, but less-than-container routes show one price line
     * instead of four container prices.
     */
    @Override
    public void setListSeaLCLDetial(InterSeaLCLDetailBean lclDetailBean) {
        tvTitle.setText(lclDetailBean.getCompany().getCompanyName());
        showXiaDan(lclDetailBean.getCompany().isIsVip());
        goodsType = "拼箱";
        this.lclDetailBean = lclDetailBean;
        setPicturesAutoRun(lclDetailBean.getCompany().getPicList());
        binding.setComName(lclDetailBean.getCompany().getCompanyName());
        binding.setIsRealState(lclDetailBean.getCompany().isRealNameState());
        binding.setIsVip(lclDetailBean.getCompany().isIsVip());
        binding.setVipYear("" + lclDetailBean.getCompany().getVipYear());
        binding.setReadNum("" + lclDetailBean.getViewNum());
        binding.setUserName(lclDetailBean.getCompany().getContact());
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            binding.setMobileNum(TextUtilWT.getHidePhone(lclDetailBean.getCompany().getCellphoneNum()));
            binding.setPhoneNum(TextUtilWT.getHidePhone(lclDetailBean.getCompany().getTelephoneNum()));
        } else {
            binding.setMobileNum(lclDetailBean.getCompany().getCellphoneNum());
            binding.setPhoneNum(lclDetailBean.getCompany().getTelephoneNum());
        }
        tvAddress.setText(SpanUtils.changeTextNav(InterDetailActivity.this
                , lclDetailBean.getCompany().getAddress()));
        fromArea = lclDetailBean.getFromNation() + " " + lclDetailBean.getFromCity();
        toArea = lclDetailBean.getToNation() + " " + lclDetailBean.getToCity();
        binding.setAreaInfo(lclDetailBean.getFromNation() + lclDetailBean.getFromCity()
                + " — " + lclDetailBean.getToNation() + lclDetailBean.getToCity());
        // Prices are only built for a real user; anonymous users get the login prompt in the
        // highlight colour, and tapping it opens login through the listener set in initView.
        InterSeaLCLDetailBean.FreightRateBean freightRate = lclDetailBean.getFreightRate();
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            binding.setPricebottom("登录后可查看");
            binding.tvPriceNormal.setTextColor(getResources().getColor(R.color.home_33848));
        } else {
            // The heavy-goods rate takes priority over the light-goods rate. The int cast
            // truncates, so a rate below 1 counts as zero: heavy 0.5 and light 30.0 shows "
            // $30.0/" plus the light unit, and if both truncate to 0 the line shows "-". The light
            // branch keeps a leading space.
            if ((int) freightRate.getHeavyGoodsRate() != 0) {
                binding.setPricebottom("$" + freightRate.getHeavyGoodsRate() + "/" + freightRate.getHeavyGoodsUnit());
            } else if ((int) freightRate.getLightGoodsRate() != 0) {
                binding.setPricebottom(" $" + freightRate.getLightGoodsRate() + "/" + freightRate.getLightGoodsUnit());
            } else {
                binding.setPricebottom("-");
            }
        }
        if (!TextUtilWT.isEmpty(lclDetailBean.getCarrierName())) {
            binding.setChengyunrenshow(true);
            binding.setChengyunren(lclDetailBean.getCarrierName());
        }
        // The optional rows match the full-container page: carrier, voyage days, container type,
        // transit port, departure, bill of lading, payment and remark.
        if (lclDetailBean.getVoyage() != 0) {
            binding.setHangchengshow(true);
            binding.setHangcheng(lclDetailBean.getVoyage() + "天");
        }
        if (!TextUtilWT.isEmpty(lclDetailBean.getContainerType())) {
            binding.setXiangxingshow(true);
            binding.setXiangxing(lclDetailBean.getContainerType());
        }
        if (!TextUtilWT.isEmpty(lclDetailBean.getTransitPort())) {
            binding.setZhongzhuangangShow(true);
            binding.setZhongzhuangang(lclDetailBean.getTransitPort());
        }
        if (!TextUtilWT.isEmpty(lclDetailBean.getEtd())) {
            binding.setLigangshow(true);
            binding.setLigang(lclDetailBean.getEtd());
        }
        if (!TextUtilWT.isEmpty(lclDetailBean.getBillOfLanding())) {
            binding.setTidanshow(true);
            binding.setTidan(lclDetailBean.getBillOfLanding());
        }
        if (!TextUtilWT.isEmpty(lclDetailBean.getPaymentType())) {
            binding.setFukuanshow(true);
            binding.setFukuan(lclDetailBean.getPaymentType());
        }
        if (!TextUtilWT.isEmpty(lclDetailBean.getRemark())) {
            binding.setShuomingshow(true);
            binding.setShuoming(lclDetailBean.getRemark());
        }
        tvComDetail.setText(Html.fromHtml(lclDetailBean.getCompany().getCompanySummary()));
        tvComDetail.post(new Runnable() {
            @Override
            public void run() {
                // Same truncation check as in the full-container callback.
                Layout layout = tvComDetail.getLayout();
                if (layout != null) {
                    int lines = layout.getLineCount();
                    if (lines > 0) {
                        if (layout.getEllipsisCount(lines - 1) <= 0) {
                            return;
                        } else {
                            tvMoreComDetial.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // Coordinates for OnClick case 4.
        tolat = lclDetailBean.getCompany().getLat();
        tolng = lclDetailBean.getCompany().getLng();
    }

    /**
     * Fills the page for a bulk sea route, with a single heavy-goods price and its own optional
     * rows for transport type, goods type and ship type.
     */
    @Override
    public void setListSeaBulkDetail(InterSeaBulkDetailBean bulkDetailBean) {
        tvTitle.setText(bulkDetailBean.getCompany().getCompanyName());
        showXiaDan(bulkDetailBean.getCompany().isIsVip());
        goodsType = "散杂";
        this.bulkDetailBean = bulkDetailBean;
        setPicturesAutoRun(bulkDetailBean.getCompany().getPicList());
        binding.setComName(bulkDetailBean.getCompany().getCompanyName());
        binding.setIsRealState(bulkDetailBean.getCompany().isRealNameState());
        binding.setIsVip(bulkDetailBean.getCompany().isIsVip());
        binding.setVipYear("" + bulkDetailBean.getCompany().getVipYear());
        binding.setReadNum("" + bulkDetailBean.getViewNum());
        binding.setUserName(bulkDetailBean.getCompany().getContact());
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            binding.setMobileNum(TextUtilWT.getHidePhone(bulkDetailBean.getCompany().getCellphoneNum()));
            binding.setPhoneNum(TextUtilWT.getHidePhone(bulkDetailBean.getCompany().getTelephoneNum()));
        } else {
            binding.setMobileNum(bulkDetailBean.getCompany().getCellphoneNum());
            binding.setPhoneNum(bulkDetailBean.getCompany().getTelephoneNum());
        }
        tvAddress.setText(SpanUtils.changeTextNav(InterDetailActivity.this
                , bulkDetailBean.getCompany().getAddress()));
        fromArea = bulkDetailBean.getFromNation() + " " + bulkDetailBean.getFromCity();
        toArea = bulkDetailBean.getToNation() + " " + bulkDetailBean.getToCity();
        binding.setAreaInfo(bulkDetailBean.getFromNation() + bulkDetailBean.getFromCity()
                + " — " + bulkDetailBean.getToNation() + bulkDetailBean.getToCity());
        InterSeaBulkDetailBean.FreightRateBean freightRate = bulkDetailBean.getFreightRate();
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            binding.setPricebottom("登录后可查看");
            binding.tvPriceNormal.setTextColor(getResources().getColor(R.color.home_33848));
        } else {
            // Only the heavy-goods rate is used here. After int truncation, anything below 1 (for
            // example 0.4) shows "-"; otherwise it shows "$", the rate, "/", and the unit.
            if ((int) freightRate.getHeavyGoodsRate() == 0) {
                binding.setPricebottom("-");
            } else {
                binding.setPricebottom("$" + freightRate.getHeavyGoodsRate() + "/" + freightRate.getHeavyGoodsUnit());
            }
        }
        // These three rows exist only on the bulk layout (variant 3).
        if (!TextUtilWT.isEmpty(bulkDetailBean.getTransportType())) {
            binding.setYunzaishow(true);
            binding.setYunzai(bulkDetailBean.getTransportType());
        }
        if (!TextUtilWT.isEmpty(bulkDetailBean.getGoodsType())) {
            binding.setJiezaishow(true);
            binding.setJiezai(bulkDetailBean.getGoodsType());
        }
        if (!TextUtilWT.isEmpty(bulkDetailBean.getShipType())) {
            binding.setChuanboshow(true);
            binding.setChuanbo(bulkDetailBean.getShipType());
        }
        if (!TextUtilWT.isEmpty(bulkDetailBean.getRemark())) {
            binding.setShuomingshow(true);
            binding.setShuoming(bulkDetailBean.getRemark());
        }
        tvComDetail.setText(Html.fromHtml(bulkDetailBean.getCompany().getCompanySummary()));
        tvComDetail.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = tvComDetail.getLayout();
                if (layout != null) {
                    int lines = layout.getLineCount();
                    if (lines > 0) {
                        if (layout.getEllipsisCount(lines - 1) <= 0) {
                            return;
                        } else {
                            tvMoreComDetial.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // Coordinates for OnClick case 4.
        tolat = bulkDetailBean.getCompany().getLat();
        tolng = bulkDetailBean.getCompany().getLng();
    }

    /**
     * Fills the page for an air route: six weight-tier prices in yuan instead of four container
     * prices in dollars, plus air-specific optional rows.
     */
    @Override
    public void setListAirDetail(InterAirDetailBean airDetailBean) {
        tvTitle.setText(airDetailBean.getCompany().getCompanyName());
        showXiaDan(airDetailBean.getCompany().isIsVip());
        goodsType = "空运";
        this.airDetailBean = airDetailBean;
        setPicturesAutoRun(airDetailBean.getCompany().getPicList());
        binding.setComName(airDetailBean.getCompany().getCompanyName());
        binding.setIsRealState(airDetailBean.getCompany().isRealNameState());
        binding.setIsVip(airDetailBean.getCompany().isIsVip());
        binding.setVipYear("" + airDetailBean.getCompany().getVipYear());
        binding.setReadNum("" + airDetailBean.getViewNum());
        binding.setUserName(airDetailBean.getCompany().getContact());
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            binding.setMobileNum(TextUtilWT.getHidePhone(airDetailBean.getCompany().getCellphoneNum()));
            binding.setPhoneNum(TextUtilWT.getHidePhone(airDetailBean.getCompany().getTelephoneNum()));
        } else {
            binding.setMobileNum(airDetailBean.getCompany().getCellphoneNum());
            binding.setPhoneNum(airDetailBean.getCompany().getTelephoneNum());
        }
        tvAddress.setText(SpanUtils.changeTextNav(InterDetailActivity.this
                , airDetailBean.getCompany().getAddress()));
        fromArea = airDetailBean.getFromNation() + " " + airDetailBean.getFromCity();
        toArea = airDetailBean.getToNation() + " " + airDetailBean.getToCity();
        binding.setAreaInfo(airDetailBean.getFromNation() + airDetailBean.getFromCity()
                + " — " + airDetailBean.getToNation() + airDetailBean.getToCity());
        // The same zero test as the container prices, applied to six tiers with "￥" instead of
        // "$": a tier of 0.0 shows "-", and 850.0 shows "￥850".
        if ("0".equals((airDetailBean.getFreightRate().getMin() + "").replaceAll("\\.0$", ""))) {
            binding.setPrice1("-");
        } else {
            binding.setPrice1(("￥" + airDetailBean.getFreightRate().getMin()).replaceAll("\\.0$", ""));
        }
        if ("0".equals((airDetailBean.getFreightRate().getFortyFive() + "").replaceAll("\\.0$", ""))) {
            binding.setPrice2("-");
        } else {
            binding.setPrice2(("￥" + airDetailBean.getFreightRate().getFortyFive()).replaceAll("\\.0$", ""));
        }
        if ("0".equals((airDetailBean.getFreightRate().getOneHundred() + "").replaceAll("\\.0$", ""))) {
            binding.setPrice3("-");
        } else {
            binding.setPrice3(("￥" + airDetailBean.getFreightRate().getOneHundred()).replaceAll("\\.0$", ""));
        }
        if ("0".equals((airDetailBean.getFreightRate().getThreeHundred() + "").replaceAll("\\.0$", ""))) {
            binding.setPrice4("-");
        } else {
            binding.setPrice4(("￥" + airDetailBean.getFreightRate().getThreeHundred()).replaceAll("\\.0$", ""));
        }
        if ("0".equals((airDetailBean.getFreightRate().getFiveHundred() + "").replaceAll("\\.0$", ""))) {
            binding.setPrice5("-");
        } else {
            binding.setPrice5(("￥" + airDetailBean.getFreightRate().getFiveHundred()).replaceAll("\\.0$", ""));
        }
        if ("0".equals((airDetailBean.getFreightRate().getOneThousand() + "").replaceAll("\\.0$", ""))) {
            binding.setPrice6("-");
        } else {
            binding.setPrice6(("￥" + airDetailBean.getFreightRate().getOneThousand()).replaceAll("\\.0$", ""));
        }
        // Tier labels matching price1–price6, from the minimum charge up to the 1000 tier.
        binding.setPriceInfo1("Min");
        binding.setPriceInfo2("+45");
        binding.setPriceInfo3("+100");
        binding.setPriceInfo4("+300");
        binding.setPriceInfo5("+500");
        binding.setPriceInfo6("+1000");
        // Like the full-container page, air prices are built in full and hidden by isLogin rather
        // than replaced with prompt text.
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            binding.setIsLogin(false);
        } else {
            binding.setIsLogin(true);
        }
        if (!TextUtilWT.isEmpty(airDetailBean.getCarrierName())) {
            binding.setHangkonggongsishow(true);
            binding.setHangkonggongsi(airDetailBean.getCarrierName());
        }
        // The voyage value fills the transit-days row here, again shown with the day suffix and
        // hidden when 0.
        if (airDetailBean.getVoyage() != 0) {
            binding.setYundishow(true);
            binding.setYundi(airDetailBean.getVoyage() + "天");
        }
        if (!TextUtilWT.isEmpty(airDetailBean.getEtd())) {
            binding.setHangbanshow(true);
            binding.setHangban(airDetailBean.getEtd());
        }
        // The transit flag is a string and appears only when non-empty.
        if (!TextUtilWT.isEmpty(airDetailBean.getIsTransit())) {
            binding.setZhongzhuanshow(true);
            binding.setZhongzhuan(airDetailBean.getIsTransit());
        }
        if (!TextUtilWT.isEmpty(airDetailBean.getPaymentType())) {
            binding.setFukuanshow(true);
            binding.setFukuan(airDetailBean.getPaymentType());
        }
        if (!TextUtilWT.isEmpty(airDetailBean.getRemark())) {
            binding.setShuomingshow(true);
            binding.setShuoming(airDetailBean.getRemark());
        }
        tvComDetail.setText(Html.fromHtml(airDetailBean.getCompany().getCompanySummary()));
        tvComDetail.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = tvComDetail.getLayout();
                if (layout != null) {
                    int lines = layout.getLineCount();
                    if (lines > 0) {
                        if (layout.getEllipsisCount(lines - 1) <= 0) {
                            return;
                        } else {
                            tvMoreComDetial.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // Coordinates for OnClick case 4.
        tolat = airDetailBean.getCompany().getLat();
        tolng = airDetailBean.getCompany().getLng();
    }

    /**
     * Fills the page for a road route, where pricing is two separate values, heavy and light,
     * shown as given with no currency or zero handling.
     */
    @Override
    public void setListRoadDetail(InterRoadDetailBean roadDetailBean) {
        tvTitle.setText(roadDetailBean.getCompany().getCompanyName());
        showXiaDan(roadDetailBean.getCompany().isIsVip());
        goodsType = "公路";
        this.roadDetailBean = roadDetailBean;
        setPicturesAutoRun(roadDetailBean.getCompany().getPicList());
        binding.setComName(roadDetailBean.getCompany().getCompanyName());
        binding.setIsRealState(roadDetailBean.getCompany().isRealNameState());
        binding.setIsVip(roadDetailBean.getCompany().isIsVip());
        binding.setVipYear("" + roadDetailBean.getCompany().getVipYear());
        binding.setReadNum("" + roadDetailBean.getViewNum());
        binding.setUserName(roadDetailBean.getCompany().getContact());
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            binding.setMobileNum(TextUtilWT.getHidePhone(roadDetailBean.getCompany().getCellphoneNum()));
            binding.setPhoneNum(TextUtilWT.getHidePhone(roadDetailBean.getCompany().getTelephoneNum()));
        } else {
            binding.setMobileNum(roadDetailBean.getCompany().getCellphoneNum());
            binding.setPhoneNum(roadDetailBean.getCompany().getTelephoneNum());
        }
        tvAddress.setText(SpanUtils.changeTextNav(InterDetailActivity.this
                , roadDetailBean.getCompany().getAddress()));
        fromArea = roadDetailBean.getFromNation() + " " + roadDetailBean.getFromCity();
        toArea = roadDetailBean.getToNation() + " " + roadDetailBean.getToCity();
        binding.setAreaInfo(roadDetailBean.getFromNation() + roadDetailBean.getFromCity()
                + " — " + roadDetailBean.getToNation() + roadDetailBean.getToCity());
        // The transport-type and vehicle-type rows are specific to the road layout (variant 5).
        if (!TextUtilWT.isEmpty(roadDetailBean.getTransportType())) {
            binding.setYunshuShow(true);
            binding.setYunshu(roadDetailBean.getTransportType());
        }
        if (!TextUtilWT.isEmpty(roadDetailBean.getCarType())) {
            binding.setCheliangShow(true);
            binding.setCheliang(roadDetailBean.getCarType());
        }
        // Anonymous users see the prompt in both rate fields, each coloured and wired to open
        // login on tap; a real user sees getHeavy() and getLight() unchanged.
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            binding.setZhonghuoliang("登录后可查看");
            binding.tvZhongHuoLiang.setTextColor(getResources().getColor(R.color.home_33848));
            binding.setQinghuoliang("登录后可查看");
            binding.tvQingHuoLiang.setTextColor(getResources().getColor(R.color.home_33848));
            binding.tvQingHuoLiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.gotoLoginActivity(InterDetailActivity.this);
                }
            });
            binding.tvZhongHuoLiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.gotoLoginActivity(InterDetailActivity.this);
                }
            });
        } else {
            binding.setZhonghuoliang(roadDetailBean.getFreightRate().getHeavy());
            binding.setQinghuoliang(roadDetailBean.getFreightRate().getLight());
        }

        // Road routes have a remark row and none of the sea or air rows.
        if (!TextUtilWT.isEmpty(roadDetailBean.getRemark())) {
            binding.setShuomingshow(true);
            binding.setShuoming(roadDetailBean.getRemark());
        }
        tvComDetail.setText(Html.fromHtml(roadDetailBean.getCompany().getCompanySummary()));
        tvComDetail.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = tvComDetail.getLayout();
                if (layout != null) {
                    int lines = layout.getLineCount();
                    if (lines > 0) {
                        if (layout.getEllipsisCount(lines - 1) <= 0) {
                            return;
                        } else {
                            tvMoreComDetial.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // Coordinates for OnClick case 4.
        tolat = roadDetailBean.getCompany().getLat();
        tolng = roadDetailBean.getCompany().getLng();
    }

    /**
     * Fills the page for a rail route, with one price line and rail-specific rows for transit
     * area, transport type and carriage type.
     */
    @Override
    public void setListRailDetail(InterRailDeTailBean railDeTailBean) {
        tvTitle.setText(railDeTailBean.getCompany().getCompanyName());
        showXiaDan(railDeTailBean.getCompany().isIsVip());
        goodsType = "铁路";
        this.railDeTailBean = railDeTailBean;
        setPicturesAutoRun(railDeTailBean.getCompany().getPicList());
        binding.setComName(railDeTailBean.getCompany().getCompanyName());
        binding.setIsRealState(railDeTailBean.getCompany().isRealNameState());
        binding.setIsVip(railDeTailBean.getCompany().isIsVip());
        binding.setVipYear("" + railDeTailBean.getCompany().getVipYear());
        binding.setReadNum("" + railDeTailBean.getViewNum());
        binding.setUserName(railDeTailBean.getCompany().getContact());
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            binding.setMobileNum(TextUtilWT.getHidePhone(railDeTailBean.getCompany().getCellphoneNum()));
            binding.setPhoneNum(TextUtilWT.getHidePhone(railDeTailBean.getCompany().getTelephoneNum()));
        } else {
            binding.setMobileNum(railDeTailBean.getCompany().getCellphoneNum());
            binding.setPhoneNum(railDeTailBean.getCompany().getTelephoneNum());
        }
        tvAddress.setText(SpanUtils.changeTextNav(InterDetailActivity.this
                , railDeTailBean.getCompany().getAddress()));
        fromArea = railDeTailBean.getFromNation() + " " + railDeTailBean.getFromCity();
        toArea = railDeTailBean.getToNation() + " " + railDeTailBean.getToCity();
        binding.setAreaInfo(railDeTailBean.getFromNation() + railDeTailBean.getFromCity()
                + " — " + railDeTailBean.getToNation() + railDeTailBean.getToCity());
        // For a real user the rate and unit are joined directly, with no currency sign, separator
        // or zero check, unlike the LCL and bulk lines.
        if (WTUserManager.INSTANCE.getCurrentUser() == null || WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            binding.setPricebottom("登录后可查看");
            binding.tvPriceNormal.setTextColor(getResources().getColor(R.color.home_33848));
        } else {
            binding.setPricebottom(railDeTailBean.getFreightRate().getHeavyGoodsRate() + railDeTailBean.getFreightRate().getHeavyGoodsUnit());
        }
        // Each rail row appears only when its value is non-empty.
        if (!TextUtilWT.isEmpty(railDeTailBean.getTransitArea())) {
            binding.setTujingdiShow(true);
            binding.setTujingdi(railDeTailBean.getTransitArea());
        }
        if (!TextUtilWT.isEmpty(railDeTailBean.getTransportType())) {
            binding.setYunshufangshiShow(true);
            binding.setYunshufangshi(railDeTailBean.getTransportType());
        }
        if (!TextUtilWT.isEmpty(railDeTailBean.getCarriageType())) {
            binding.setChepiShow(true);
            binding.setChepi(railDeTailBean.getCarriageType());
        }
        if (!TextUtilWT.isEmpty(railDeTailBean.getPaymentType())) {
            binding.setFukuanshow(true);
            binding.setFukuan(railDeTailBean.getPaymentType());
        }
        if (!TextUtilWT.isEmpty(railDeTailBean.getRemark())) {
            binding.setShuomingshow(true);
            binding.setShuoming(railDeTailBean.getRemark());
        }
        tvComDetail.setText(Html.fromHtml(railDeTailBean.getCompany().getCompanySummary()));
        tvComDetail.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = tvComDetail.getLayout();
                if (layout != null) {
                    int lines = layout.getLineCount();
                    if (lines > 0) {
                        if (layout.getEllipsisCount(lines - 1) <= 0) {
                            return;
                        } else {
                            tvMoreComDetial.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // Coordinates for OnClick case 4.
        tolat = railDeTailBean.getCompany().getLat();
        tolng = railDeTailBean.getCompany().getLng();
    }

    /**
     * These callbacks carry area and list data that this detail page does not show, so their
     * bodies are empty.
     */
    @Override
    public void setFromArea(String fromAreaId, int startIndex) {

    }

    @Override
    public void setToArea(String toAreaId, int startIndex) {

    }

    @Override
    public void dismissHeaderFooter() {

    }

    @Override
    public void setBanner(List<BannerNewBean> bean) {

    }

    @Override
    public void setListSeaFCL(List<InterSeaFCLBean> lists, boolean isRefresh) {

    }

    @Override
    public void setListSeaLCL(List<InterSeaLCLBean> lists, boolean isRefresh) {

    }

    @Override
    public void setListSeaBulk(List<InterSeaBulkBean> lists, boolean isRefresh) {

    }

    @Override
    public void setListAir(List<InterAirListBean> lists, boolean isRefresh) {

    }

    @Override
    public void setListRoad(List<InterRoadListBean> lists, boolean isRefresh) {

    }

    @Override
    public void setListRail(List<InterRailListBean> lists, boolean isRefresh) {

    }

    @Override
    public void setListHome(InterListHomeBean listBean) {

    }

    /**
     * Fills the company picture area: one picture is shown as a single static image, and any other
     * count, including none, goes to the carousel.
     */
    private void setPicturesAutoRun(List<String> picList) {
        // Copies the elements into a fresh list; a null or empty input gives an empty list instead
        // of a null.
        List<String> picLists = new ArrayList<>();
        if (picList != null && picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {
                picLists.add(picList.get(i));
            }
        }
        // Picture taps are ignored; the listener exists only because setData requires one.
        PicturesAutoRun.ImageCycViewListener mImageCycleViewListener = new PicturesAutoRun.ImageCycViewListener() {

            @Override
            public void onImageClick(String info, int position, View imageView) {

            }
        };
        // The detail can arrive after the activity has been destroyed, and Glide rejects loads for
        // a destroyed activity, so the method stops there.
        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // With exactly one picture, the carousel frame is hidden and Glide loads it into imgTitle
        // with stub and error images. picList is known to be non-null here because it was the
        // source of the single copied element.
        if (picLists.size() == 1) {
            flImgTitle.setVisibility(View.GONE);
            imgTitle.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(picList.get(0))
                    .placeholder(R.mipmap.pictures_auto_icon_stub)
                    .error(R.mipmap.pictures_auto_icon_error)
                    .into(imgTitle);
        } else {
            // Zero or several pictures go to the carousel with an interval argument of 2000.
            picturesAutoRun.setData(picLists, 2000, mImageCycleViewListener);
        }
    }

    /**
     * Click dispatcher bound to the layout. Codes: 1 closes the page, 2 dials the mobile, 3 dials
     * the phone, 4 opens the map, 5 publishes goods, 6 dials the mobile or else the phone, 7 opens
     * login, 8 expands or collapses the summary. Unknown codes do nothing.
     */
    public class OnClick {
        public void onClick(int type) {
            switch (type) {
                case 1:
                    finish();
                    break;
                case 2:
                    // Dialling goes ahead only when gotoLoginActivity returns false. The number is
                    // read back from the binding, so it is whatever the detail callback or
                    // showYunJia last bound.
                    if (!ActivityUtils.gotoLoginActivity(InterDetailActivity.this)) {
                        if (!TextUtilWT.isEmpty(binding.getMobileNum())) {
                            phoneNumBer = binding.getMobileNum();
                            PhoneUtils.callPhone(InterDetailActivity.this, phoneNumBer);
                        }
                    }
                    break;
                case 3:
                    if (!ActivityUtils.gotoLoginActivity(InterDetailActivity.this)) {
                        if (!TextUtilWT.isEmpty(binding.getPhoneNum())) {
                            phoneNumBer = binding.getPhoneNum();
                            PhoneUtils.callPhone(InterDetailActivity.this, phoneNumBer);
                        }
                    }
                    break;
                case 4:
                    // tolat/tolng are still 0.0 when tapped before a detail has arrived.
                    Tools.goToSearchMap(InterDetailActivity.this, tolat, tolng);
                    break;
                case 5:
                    publishGoodsClick();
                    break;
                case 6:
                    // Prefers the mobile number and falls back to the fixed phone only when the
                    // mobile is empty; if both are empty nothing is dialled.
                    if (!ActivityUtils.gotoLoginActivity(InterDetailActivity.this)) {
                        if (!TextUtilWT.isEmpty(binding.getMobileNum())) {
                            phoneNumBer = binding.getMobileNum();
                            PhoneUtils.callPhone(InterDetailActivity.this, phoneNumBer);
                        } else {
                            if (!TextUtilWT.isEmpty(binding.getPhoneNum())) {
                                phoneNumBer = binding.getPhoneNum();
                                PhoneUtils.callPhone(InterDetailActivity.this, phoneNumBer);
                            }
                        }
                    }
                    break;
                case 7:
                    ActivityUtils.gotoLoginActivity(InterDetailActivity.this);
                    break;
                case 8:
                    // Takes the summary from the first non-null detail bean, in the same order
                    // showYunJia uses; with no bean loaded it stays empty and the tap is ignored.
                    String companySummary = "";
                    if (fclDetailBean != null) {
                        companySummary = fclDetailBean.getCompany().getCompanySummary();
                    } else if (lclDetailBean != null) {
                        companySummary = lclDetailBean.getCompany().getCompanySummary();
                    } else if (bulkDetailBean != null) {
                        companySummary = bulkDetailBean.getCompany().getCompanySummary();
                    } else if (airDetailBean != null) {
                        companySummary = airDetailBean.getCompany().getCompanySummary();
                    } else if (roadDetailBean != null) {
                        companySummary = roadDetailBean.getCompany().getCompanySummary();
                    } else if (railDeTailBean != null) {
                        companySummary = railDeTailBean.getCompany().getCompanySummary();
                    }
                    if (TextUtilWT.isEmpty(companySummary)) {
                        return;
                    }
                    // Toggles on the current link text: collapsed allows up to 100 lines and sets
                    // the collapse text, expanded returns to 10 lines and restores the more text.
                    // The summary is set again in both cases so it re-lays out under the new line
                    // limit.
                    if (tvMoreComDetial.getText().equals("查看更多")) {
                        tvComDetail.setMaxLines(100);
                        tvComDetail.setText(Html.fromHtml(TextUtilWT.isEmptyString(companySummary)));
                        tvMoreComDetial.setText("点击收起");
                    } else {
                        tvComDetail.setMaxLines(10);
                        tvComDetail.setText(Html.fromHtml(TextUtilWT.isEmptyString(companySummary)));
                        tvMoreComDetial.setText("查看更多");
                    }
            }
        }
    }

    /**
     * On every scroll the title text, the title bar and the status bar spacer fade in together,
     * with the clamped scroll offset used as alpha over the blue (13, 121, 255) background.
     */
    private void setAlphaTitleBar() {
        svView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                tvTitle.setVisibility(View.VISIBLE);
                tvStatusBar.setVisibility(View.VISIBLE);
                // The spacer is resized to the system status bar height on each scroll so it fills
                // the area left by the translucent status flag set in onCreate.
                ViewGroup.LayoutParams layoutParams = tvStatusBar.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = PhoneUtils.getStatusBarHeight(InterDetailActivity.this);
                tvStatusBar.setLayoutParams(layoutParams);
                scrolly = scrollY;
                // Clamps the offset to 0..255: a scroll of 100 gives alpha 100 (about 39% opaque),
                // 600 clamps to 255 (fully opaque), and a negative overscroll clamps to 0.
                if (scrolly > fadingHeight) {
                    scrolly = fadingHeight;
                } else if (scrolly < 0) {
                    scrolly = 0;
                }
                // At the very top the bar is fully transparent and the img_back icon is shown; any
                // other offset swaps to the imgBackShow icon.
                if (scrolly == 0) {
                    tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
                    llTitle.setBackgroundColor(Color.argb(0, 13, 121, 255));
                    tvStatusBar.setBackgroundColor(Color.argb(0, 13, 121, 255));
                    img_back.setVisibility(View.VISIBLE);
                    imgBackShow.setVisibility(View.GONE);
                } else {
                    img_back.setVisibility(View.GONE);
                    imgBackShow.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(Color.argb(scrolly, 255, 255, 255));
                    llTitle.setBackgroundColor(Color.argb(scrolly, 13, 121, 255));
                    tvStatusBar.setBackgroundColor(Color.argb(scrolly, 13, 121, 255));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refresh prices when coming back, e.g. after logging in
        if (isFirst) {
            isFirst = false;
        } else {
            showYunJia();
        }
    }

    /**
     * Once a real user exists, rebinds the unmasked numbers and rebuilds prices for the first
     * non-null detail bean; without such a user nothing changes. FCL and air already computed
     * their prices in full, so only isLogin is set for them, while LCL, bulk, road and rail
     * recompute the text that was replaced by the login prompt.
     */
    private void showYunJia() {
        if (WTUserManager.INSTANCE.getCurrentUser() != null && !WTUserManager.INSTANCE.getCurrentUser().isNullUser()) {
            if (fclDetailBean != null) {
                binding.setMobileNum(fclDetailBean.getCompany().getCellphoneNum());
                binding.setPhoneNum(fclDetailBean.getCompany().getTelephoneNum());
                binding.setIsLogin(true);
            } else if (lclDetailBean != null) {
                binding.setMobileNum(lclDetailBean.getCompany().getCellphoneNum());
                binding.setPhoneNum(lclDetailBean.getCompany().getTelephoneNum());
                InterSeaLCLDetailBean.FreightRateBean freightRate = lclDetailBean.getFreightRate();
                // Same heavy-then-light choice and int-truncation rule as in setListSeaLCLDetial.
                if ((int) freightRate.getHeavyGoodsRate() != 0) {
                    binding.setPricebottom("$" + freightRate.getHeavyGoodsRate() + "/" + freightRate.getHeavyGoodsUnit());
                } else if ((int) freightRate.getLightGoodsRate() != 0) {
                    binding.setPricebottom(" $" + freightRate.getLightGoodsRate() + "/" + freightRate.getLightGoodsUnit());
                } else {
                    binding.setPricebottom("-");
                }
            } else if (bulkDetailBean != null) {
                binding.setMobileNum(bulkDetailBean.getCompany().getCellphoneNum());
                binding.setPhoneNum(bulkDetailBean.getCompany().getTelephoneNum());
                InterSeaBulkDetailBean.FreightRateBean freightRate = bulkDetailBean.getFreightRate();
                // Same heavy-only rule as in setListSeaBulkDetail.
                if ((int) freightRate.getHeavyGoodsRate() == 0) {
                    binding.setPricebottom("-");
                } else {
                    binding.setPricebottom("$" + freightRate.getHeavyGoodsRate() + "/" + freightRate.getHeavyGoodsUnit());
                }
            } else if (airDetailBean != null) {
                binding.setMobileNum(airDetailBean.getCompany().getCellphoneNum());
                binding.setPhoneNum(airDetailBean.getCompany().getTelephoneNum());
                binding.setIsLogin(true);
            } else if (roadDetailBean != null) {
                binding.setMobileNum(roadDetailBean.getCompany().getCellphoneNum());
                binding.setPhoneNum(roadDetailBean.getCompany().getTelephoneNum());
                // Replaces the login prompts in both road rate fields with the real values.
                binding.setZhonghuoliang(roadDetailBean.getFreightRate().getHeavy());
                binding.setQinghuoliang(roadDetailBean.getFreightRate().getLight());
            } else if (railDeTailBean != null) {
                binding.setMobileNum(railDeTailBean.getCompany().getCellphoneNum());
                binding.setPhoneNum(railDeTailBean.getCompany().getTelephoneNum());
                // Same direct join of rate and unit as in setListRailDetail.
                binding.setPricebottom(railDeTailBean.getFreightRate().getHeavyGoodsRate() + railDeTailBean.getFreightRate().getHeavyGoodsUnit());
            }
        }
    }

    /**
     * Goes ahead only when gotoLoginActivity returns false. It packs the route endpoints and goods
     * type from the last detail callback into an InterTransInfo and converts that into a
     * PublishGoodNewBean. Before any detail arrives these three values are null.
     */
    private void publishGoodsClick() {
        if (!ActivityUtils.gotoLoginActivity(InterDetailActivity.this)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            InterTransInfo interTransInfo = new InterTransInfo();
            interTransInfo.setFromArea(fromArea);
            interTransInfo.setToArea(toArea);
            interTransInfo.setGoodsType(goodsType);
            PublishGoodNewBean publishGoodNewBean = new PublishGoodNewBean();
            publishGoodNewBean.convertInterTransInfo2PublishGoodNewBean(interTransInfo, publishGoodNewBean);
            // lineType 3 is set on the bean after conversion, so this value is the one that gets
            // serialised.
            publishGoodNewBean.lineType = 3;
            // The publish page receives the bean as a Gson JSON string under the "PublishGoodInfo"
            // key.
            bundle.putString("PublishGoodInfo", new Gson().toJson(publishGoodNewBean));
            intent.putExtras(bundle);
            intent.setClass(InterDetailActivity.this, PublishNewGoodActivity.class);
            startActivity(intent);
        }
    }
}
