/*
 * Drives the home recommendation screen: a from/to route picker, four top tabs that swap one
 * RecyclerView between line, car and goods adapters, a banner, four editable tool shortcuts, a
 * draggable login guide button, and a chain of popups run on each resume. RecommentPresenter does
 * the fetching and calls back through the IFindLogisView methods (setLogisList, setCarList,
 * showLoadAll and others), which fill the adapters and set the refresh layout's state. The shared
 * counters intTop (tab 1 to 4) and intBottom (recommended or hot sub-tab) decide which presenter
 * call a refresh or load-more makes and which adapter is attached. Areas reach the presenter from
 * the city picker's activity results, from voice search through a Handler, from onResume's sync
 * with AreaUtils and from the route swap. onCreateView must run initView before initData, which
 * creates the adapters and the presenter that the listeners and callbacks use.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.AnimationTextView;
import com.velmenex.asproject.wutonglogics.autoview.DragFloatActionButton;
import com.velmenex.asproject.wutonglogics.autoview.MySmartRefreshLayout;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.CompleteMessageDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.HomeUserLoginDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.InfoTipsHighDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.RecommendNewAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BidManageNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.CarSourceInfoNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.car.SearchCarActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.consignee.ConsigneeManagementActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodSourceManagerActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishNewGoodActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.SearchGoodSourceActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.ToolsEditActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter.FindCarNewAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter.FindGoodsNewAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter.RecommentPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.view.IFindLogisView;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.PublishLineActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.CompleteInfoActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.PublishGoodLibraryActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.SearchMileageNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.WTServiceActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.BidManagerActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SearchNewFactoryActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineDetailNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineImpl;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineModule;
import com.velmenex.asproject.wutonglogics.businessandfunction.newgoodsorder.MyGoodsOrderActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.BasePopup;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupAuth;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupSign;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupWangDian;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupZhuanXian;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.CreatBillActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.QueryWlKdActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SearchBlacklistActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SearchNearbyActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectCityNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.WebActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.PublishWebSiteActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.databinding.FragmentRecommendLayoutBinding;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.BannerNewBean;
import com.velmenex.asproject.wutonglogics.entity.bean.CarNewSource;
import com.velmenex.asproject.wutonglogics.entity.bean.FindLogisBean;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNewSource;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNoteResult;
import com.velmenex.asproject.wutonglogics.entity.bean.ToolsBean;
import com.velmenex.asproject.wutonglogics.entity.bean.VoiceBean;
import com.velmenex.asproject.wutonglogics.entity.bean.WdZxCountResult;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSite;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.AreaImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CarSourceImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.CollectionImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtPxImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ICollectionModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.WebSiteModule;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.baidu.BTLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ClickUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GetUserLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.MD5Utils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.MyHttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TimeUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view (IFindLogisView) and as the route text view's click listener.
 * Presenter callbacks and the from, to and swap taps therefore all land in this one object and
 * share its fields.
 */
public class RecommendFragment extends BaseFragment implements IFindLogisView, AnimationTextView.AnimationTextClickListener {

    /**
     * Data-binding object for the layout. onCreateView gives it the OnClick handler and the two
     * tab counters, so the layout's click bindings call OnClick.onClick with a type code and the
     * layout reads intTop and intBottom directly.
     */
    FragmentRecommendLayoutBinding binding;

    private View rootView;
    private RecyclerView recyclerView;
    protected MySmartRefreshLayout smartLayout;
    private AnimationTextView animationTextView;
    private PicturesAutoRun picturesAutoRun;
    private FindCarNewAdapter adapterCar;
    private FindGoodsNewAdapter adapterGoods;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private TextView tvLoadAll, tv_note;
    private InfoTipsHighDialog dialog;

    private WindowManager mWindowManager;

    /**
     * Selected top tab, shared by the refresh, load-more and search paths. Tabs 1 and 2 are the
     * two line lists, queried with "物流公司" and "配货信息部"; 3 is the car list and 4 the goods list.
     * initView sets it to 1.
     */
    private ObservableInt intTop = new ObservableInt();
    /**
     * Sub-tab inside top tabs 1 and 2: 1 selects the recommended list (refresh/loadMore) and 2 the
     * hot list (refreshHot/loadMoreHot). Tabs 3 and 4 ignore it.
     */
    private ObservableInt intBottom = new ObservableInt();
    /**
     * When true, the from and to labels swap roles: setFromArea and setToArea write the opposite
     * label, and clickFromText and clickToText open the picker for the opposite end.
     */
    private boolean isChangeLocation = false;
    /**
     * Number chosen by the last line-list CallPhone callback, which recordPhone reads afterwards.
     * If both phone arguments are empty, the field keeps its previous value.
     */
    private String strPhoneNum;

    private ObjectAnimator tvAnimator;
    private ICollectionModule collectionModule;
    private RecommendNewAdapter adapterTuiJian, adapterHot, adapterLineHot, adapterLineTuiJian;
    private MyApplication myApplication;
    /**
     * Request code for ToolsEditActivity; onActivityResult matches it to save and redraw the tool
     * slots.
     */
    private static final int EDIT_TOOLS = 34;

    private Iat iat;
    private RecommentPresenter presenter;

    private WtUser user;
    private HomeUserLoginDialog loginDialog;//登录弹窗
    private DragFloatActionButton guideImgLogin;
    private ImageView iv_up1;
    private ImageView iv_up2;
    private ImageView iv_up3;
    private ImageView iv_up4;
    private LinearLayout ll_note;

    private Vibrator mVibrator;

    /**
     * The edge the login guide button last snapped to. hideLoginImg and showLoginImg read it to
     * choose the slide direction.
     */
    private boolean isGuideImgSetLeft = false;

    /**
     * Holds -1 until the first drag; dragFinish then sets 0 for the left edge or 1 for the right.
     */
    private int guideImgLocationType = -1;

    /**
     * Pixels the guide button slides past the screen edge when hidden. It starts at 180 and is
     * reset to button width minus 60 on each scroll stop while the button is visible; a 240 px
     * wide button gives 180.
     */
    private int animationLength = 180;

    /**
     * True while the guide button rests on-screen (layout types 0 and 1), which lets hideLoginImg
     * run. False once it is parked off-screen (types 2 and 3), which lets showLoginImg run. The
     * two methods therefore alternate instead of stacking offsets.
     */
    private boolean isShouldAnimation = true;

    /**
     * Counts onScrolling callbacks since the last stop. The first three only increment it
     * (0→1→2→3); the fourth and later ones hide the guide button, so short flicks leave it in
     * place. onScrollStop resets it to 0.
     */
    private int fixScrollingCount = 0;

    /**
     * Set while a guide-button translate animation runs and cleared in setImgLayout when it ends.
     * animationGuideImage ignores calls while it is set.
     */
    private boolean animatorStart = false;

    /**
     * Limits present() to showing the login dialog at most once per fragment instance, even though
     * onResume calls present() every time.
     */
    private boolean dialogHasShow = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives plain string events from EventBus. "EVENT_FLAG_FLUSH_LOCATION", posted by
     * flushCheckLocation after a location result, re-reads the location into the presenter. The
     * goods-order event reloads goods only while tab 4 is selected; selecting tab 4 later requests
     * goods again anyway.
     */
    @Subscribe
    public void event(String msg) {
        if ("EVENT_FLAG_FLUSH_LOCATION".equals(msg)) {
            locate();
        } else if ("EVENT_FLAG_FLUSH_GOODS_ORDER".equals(msg)) {
            if (intTop != null && intTop.get() == 4) {
                presenter.refreshGoods();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment is registered here and unregistered in onDestroy, not onDestroyView. If the
        // view is recreated without the fragment being destroyed, the existing registration is kept.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend_layout, container, false);
        rootView = binding.getRoot();
        binding.setOnclick(new OnClick());
        binding.setLineTxtStyle(intTop);
        binding.setLogis(intBottom);
        // Kept for ifSubmit, which reads the first-launch flag on the application object.
        myApplication = (MyApplication) mActivity.getApplicationContext();
        // initView must run first: it finds recyclerView, smartLayout and the other views that
        // initData, the listeners below and later presenter callbacks use. initData then builds
        // the adapters and the presenter. The refresh listeners set in initView only fire on user
        // gestures, after the presenter exists.
        initView();
        initData();
        mWindowManager = getActivity().getWindowManager();
        // isNote is static, so closing the note bar suppresses initNote's request for every later
        // instance of this fragment in the same process, not only this one.
        binding.ivClose.setOnClickListener(v -> {
            isNote = true;
            ll_note.setVisibility(View.GONE);
        });
        // note is assigned in initNote's success callback at the moment the bar becomes visible. A
        // tap on the visible bar opens that goods entry by its id.
        ll_note.setOnClickListener(v -> {
            ActivityUtils.checkHuoState((BaseActivity) mActivity, note.getGoodsId());
        });
        // Starts a one-shot location request if permission is already granted. The result comes
        // back through the EventBus event handled in event().
        flushCheckLocation();
        binding.tvDingwei.setOnClickListener(v -> {
            // The permission result goes to LocationPermissionCallback, which receives this
            // fragment.
            PermissionUtils.getInstance().permissionCall(mActivity, PermissionUtils.Loading, PermissionUtils.LoadingMsg, new LocationPermissionCallback(this));
        });
        // setLocationShow records the dismissal; onResume later reads it through isLocationShow to
        // decide whether the banner is shown.
        binding.ivDwClose.setOnClickListener(v -> {
            PermissionUtils.getInstance().setLocationShow();
            binding.llDingwei.setVisibility(View.GONE);
        });
        return rootView;
    }

    public static boolean isNote;
    private GoodsNoteResult note;
    /**
     * Fetches the first goods note for the current user and shows it in the note bar. Returns
     * early when hadUserLogin() returns true or after the bar was closed (isNote). Called from
     * onResume and on every pull-to-refresh.
     */
    private void initNote() {
        if (ActivityUtils.hadUserLogin()) {
            return;
        }
        if (isNote) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
        // Only the success callback is handled. On failure the bar keeps its previous visibility
        // and text.
        HttpUtils.loadUrlNew("https://webapi.freight.example/203/api/AndroidHuo/GetAndroidHuoOrderFirst", map, new HttpUtils.CallBack() {
            @Override
            public void success(String json) {
                GoodsNoteResult noteBean = JSON.parseObject(json, GoodsNoteResult.class);
                // A null parse result or a goods id of 0 hides the bar and leaves note unchanged.
                boolean is = noteBean != null && noteBean.getGoodsId() != 0;
                ll_note.setVisibility(is ? View.VISIBLE : View.GONE);
                if (is) {
                    note = noteBean;
                    String fromcity = AreaUtils.resetShi(noteBean.getFromcity());
                    String tocity = AreaUtils.resetShi(noteBean.getTocity());
                    String heavy = "";
                    // Weight and volume are included only when REUtils.isZeroData reports a
                    // non-zero value, and each is followed by a full-width comma.
                    if (!REUtils.isZeroData(noteBean.getZaizhong())) {
                        String weightStrs = StringUtils.getWeightStrs(noteBean.getZaizhong(), String.valueOf(noteBean.getHuounit()));
                        heavy = weightStrs + "，";
                    }
                    String volume = "";
                    if (!REUtils.isZeroData(noteBean.getTiji())) {
                        volume = noteBean.getTiji() + "方，";
                    }
                    String goodsName = "";
                    if (!TextUtils.isEmpty(noteBean.getGoods_name())) {
                        goodsName = noteBean.getGoods_name();
                    }
                    // Example: from "A", to "B", zero weight, volume 10 and name "X" give
                    // "A到B(10方，X". With no weight, volume or name, the text ends right after the
                    // "(".
                    tv_note.setText(fromcity + "到" + tocity + "(" + heavy + volume + goodsName);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Both counters start at 1, so the initial adapter and the first pull-to-refresh use the
        // recommended "物流公司" list.
        intTop.set(1);
        intBottom.set(1);
        animationTextView = getChildView(rootView, R.id.animation_text_view);
        tvVoice = getChildView(rootView, R.id.tv_voice_home_logis);
        ll_note = getChildView(rootView, R.id.ll_note);
        tv_note = getChildView(rootView, R.id.tv_note);

        iv_up1 = getChildView(rootView, R.id.iv_up1);
        iv_up2 = getChildView(rootView, R.id.iv_up2);
        iv_up3 = getChildView(rootView, R.id.iv_up3);
        iv_up4 = getChildView(rootView, R.id.iv_up4);
        imgFirst = getChildView(rootView, R.id.img_tool_first);
        tvFirst = getChildView(rootView, R.id.tv_tool_first);
        imgSecond = getChildView(rootView, R.id.img_tool_second);
        tvSecond = getChildView(rootView, R.id.tv_tool_second);
        imgThird = getChildView(rootView, R.id.img_tool_third);
        tvThird = getChildView(rootView, R.id.tv_tool_third);
        imgFour = getChildView(rootView, R.id.img_tool_four);
        tvFour = getChildView(rootView, R.id.tv_tool_four);
        tvLoadAll = getChildView(rootView, R.id.tv_more_line);
        smartLayout = getChildView(rootView, R.id.smartLayout);
        header = getChildView(rootView, R.id.huo_head);
        footer = getChildView(rootView, R.id.huo_foot);

        guideImgLogin = getChildView(rootView, R.id.img_guide_login);
        // gotoLoginActivity's result is also used here: when it returns false the button is
        // hidden; otherwise it stays.
        guideImgLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击登录
                if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                    guideImgLogin.setVisibility(View.GONE);
                }
            }
        });
        mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        guideImgLogin.addImageViewDragListener(new DragFloatActionButton.onImageDragListener() {
            @Override
            public void dragFinish() {
                // Snaps the button to the nearer horizontal edge by comparing its left x with the
                // parent centre minus half the button width, which is the same as comparing the
                // two centres. Example: parent 1080, button 200 gives threshold 540-100=440. At
                // x=300 it moves -300 to the left edge (type 0); at x=600 it moves
                // 1080-200-600=280 to the right edge (type 1).
                LogUtils.LogEInfo("devtag", "x===" + guideImgLogin.getX() + "width==" + guideImgLogin.getWidth());
                ViewGroup parent = (ViewGroup) guideImgLogin.getParent();
                int parentWidth = parent.getWidth() / 2;
                int imgWidth = guideImgLogin.getWidth() / 2;
                float x;
                if (guideImgLogin.getX() < parentWidth - imgWidth) {
                    x = 0 - guideImgLogin.getX();
                    guideImgLocationType = 0;
                    isGuideImgSetLeft = true;
                } else {
                    x = parent.getWidth() - guideImgLogin.getWidth() - guideImgLogin.getX();
                    guideImgLocationType = 1;
                    isGuideImgSetLeft = false;
                }

                // The animation only moves the drawing. setImgLayout, run when it ends, sets the
                // real X for the chosen edge.
                animationGuideImage(x, guideImgLocationType);

            }

            @Override
            public void dragStart() {
                // A 50 ms haptic pulse when the drag begins.
                mVibrator.vibrate(50);
            }
        });
        // Hidden until onResume decides visibility from the login state.
        guideImgLogin.setVisibility(View.GONE);
        smartLayout.setEnableRefresh(true);
        smartLayout.setEnableLoadMore(true);
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setRefreshHeader(header);
        smartLayout.setRefreshFooter(footer);
        // Re-fetches the goods note and reloads the list for the current tab pair. Tab 1 or 2
        // calls refresh with sub-tab 1 and refreshHot with sub-tab 2; tab 3 reloads cars and tab 4
        // reloads goods.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            initNote();
            if (intTop.get() == 1) {
                if (intBottom.get() == 1) {
                    presenter.refresh("物流公司");
                } else {
                    presenter.refreshHot("物流公司");
                }
            } else if (intTop.get() == 2) {
                if (intBottom.get() == 1) {
                    presenter.refresh("配货信息部");
                } else {
                    presenter.refreshHot("配货信息部");
                }
            } else if (intTop.get() == 3) {
                presenter.reFreshCar();
            } else if (intTop.get() == 4) {
                presenter.refreshGoods();
            }
        });
        // Same dispatch for paging. Tab 4 has no branch here; OnClick case 4 turns load-more off
        // for that tab.
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            if (intTop.get() == 1) {
                if (intBottom.get() == 1) {
                    presenter.loadMore("物流公司");
                } else {
                    presenter.loadMoreHot("物流公司");
                }
            } else if (intTop.get() == 2) {
                if (intBottom.get() == 1) {
                    presenter.loadMore("配货信息部");
                } else {
                    presenter.loadMoreHot("配货信息部");
                }
            } else if (intTop.get() == 3) {
                presenter.loadMoreCar();
            }
        });
        recyclerView = getChildView(rootView, R.id.rec_logis);
        // The list does not take part in nested scrolling, so scroll handling is left to the
        // enclosing refresh layout.
        recyclerView.setNestedScrollingEnabled(false);
        // The banner fragment is declared in the layout and fetched from the child fragment
        // manager by its container id. It is configured, then committed back into the same
        // container.
        picturesAutoRun = (PicturesAutoRun) getChildFragmentManager().findFragmentById(R.id.viewpager_home_logis);
        picturesAutoRun.setBottomPoint(5);
        getChildFragmentManager().beginTransaction().replace(R.id.viewpager_home_logis, picturesAutoRun).commit();
        // Custom tool slots are applied only when a saved list exists. Otherwise the four slots
        // keep the labels and icons from the layout.
        if (!TextUtilWT.isEmpty(PreferenceUtils.getPrefString(getContext(), "Home_Tools", "Tool", ""))) {
            initTools();
        }

        // Applies the badge rules for both promoted tools once the badge views have been found.
        goneUpImg("推广获客");
        goneUpImg("专线动态");

        animationTextView.setListener(this);
        // The guide button slides off-screen during a sustained scroll and returns when scrolling
        // stops. animationLength is refreshed on each stop so the hidden offset follows the
        // button's current width.
        smartLayout.setOnScrollStatusListener(new MySmartRefreshLayout.OnScrollStatusListener() {
            @Override
            public void onScrollStop() {
                if (guideImgLogin.getVisibility() == View.VISIBLE) {
                    animationLength = guideImgLogin.getWidth() - 60;
                }
                showLoginImg();
                fixScrollingCount = 0;
            }

            @Override
            public void onScrolling() {
                if (fixScrollingCount > 2) {
                    hideLoginImg();
                } else {
                    fixScrollingCount++;
                }
            }
        });

        // Created once per view. Each dismissal makes the guide button visible again and re-lays
        // it out, so closing the dialog is what brings the button back.
        loginDialog = new HomeUserLoginDialog(getContext());
        loginDialog.setOnDismissListener(dialog -> {
            guideImgLogin.setVisibility(View.VISIBLE);
            guideImgLogin.requestLayout();
        });
        loginDialog.setOnClickListener(new HomeUserLoginDialog.OnClickListener() {
            @Override
            public void gotoLogin() {
                // Opens login through ActivityUtils, then closes the dialog; the dismiss listener
                // then shows the guide button.
                ActivityUtils.gotoLoginActivity(getActivity());
                loginDialog.dismiss();
            }

            @Override
            public void closePopupWindow() {
                //关闭
                loginDialog.dismiss();
            }
        });
    }

    /**
     * gone
     *
     * @param name tool_name
     */
    private void goneUpImg(String name) {
        // When isShowZxdtPm() is false, a call for "专线动态" hides all four badges. Otherwise, when
        // isShowTghkYll() is false, a call for "推广获客" hides all four. Other name and flag
        // combinations leave the badges as they are, and badges are hidden whichever slot holds
        // the tool.
        if (!ActivityUtils.isShowZxdtPm()) {
            if ("专线动态".equals(name)) {
                iv_up1.setVisibility(View.GONE);
            }
            if ("专线动态".equals(name)) {
                iv_up2.setVisibility(View.GONE);
            }
            if ("专线动态".equals(name)) {
                iv_up3.setVisibility(View.GONE);
            }
            if ("专线动态".equals(name)) {
                iv_up4.setVisibility(View.GONE);
            }
        } else {
            if (!ActivityUtils.isShowTghkYll()) {
                if ("推广获客".equals(name)) {
                    iv_up1.setVisibility(View.GONE);
                }
                if ("推广获客".equals(name)) {
                    iv_up2.setVisibility(View.GONE);
                }
                if ("推广获客".equals(name)) {
                    iv_up3.setVisibility(View.GONE);
                }
                if ("推广获客".equals(name)) {
                    iv_up4.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Places the guide button at its resting X after an animation. Types 0 and 1 are the on-screen
     * left and right edges and re-enable hiding; types 2 and 3 park it animationLength past the
     * edge and re-enable showing. With smartLayout 1080, button 240 and animationLength 180: type
     * 1 gives 860, type 3 gives 1040 and type 2 gives -180.
     */
    private void setImgLayout(int locationType) {
        LogUtils.LogEInfo("devtag", "setImgLayout-----" + locationType);
        switch (locationType) {
            case 0://左
                guideImgLogin.setX(0);
                isShouldAnimation = true;
                break;
            case 1://右
                guideImgLogin.setX(smartLayout.getWidth() - guideImgLogin.getWidth() + 20);
                isShouldAnimation = true;
                break;
            case 2:
                guideImgLogin.setX(-animationLength);
                isShouldAnimation = false;
                break;
            case 3:
                guideImgLogin.setX(smartLayout.getWidth() - guideImgLogin.getWidth() + animationLength + 20);
                isShouldAnimation = false;
                break;
        }
        // Releases the guard set in animationGuideImage, allowing the next slide.
        animatorStart = false;
    }

    /**
     * 滑动中把登录引导图移出屏幕。
     */
    private void hideLoginImg() {
        // Runs only while the button rests on-screen and the login dialog is closed, and returns
        // when hadUserLogin() is false. It slides by animationLength outward from the remembered
        // edge, ending in layout type 3 on the right or 2 on the left.
        if (isShouldAnimation && !loginDialog.isShowing()) {
            if (!ActivityUtils.hadUserLogin()) {//已经登录不执行动画
                return;
            }
            //执行贴靠屏幕的动画
            if (!isGuideImgSetLeft) {
                animationGuideImage(animationLength, 3);//执行至右侧
            } else {
                //执行至左侧
                animationGuideImage((-animationLength), 2);
            }
        }
    }

    private void showLoginImg() {
        // Mirror of hideLoginImg. Runs only while the button is parked off-screen and slides it
        // back by animationLength, ending in type 1 on the right or 0 on the left.
        if (!isShouldAnimation && !loginDialog.isShowing()) {
            if (!ActivityUtils.hadUserLogin()) {//已经登录不执行动画
                return;
            }
            if (!isGuideImgSetLeft) {
                animationGuideImage((-animationLength), 1);
            } else {
                animationGuideImage(animationLength, 0);
            }
        }
    }

    /**
     * Plays a 500 ms horizontal TranslateAnimation of length pixels, relative to the button's
     * current position, then passes the final placement to setImgLayout(locationType). A call made
     * while another slide runs is dropped, so that call's locationType is not applied.
     */
    private void animationGuideImage(float length, final int locationType) {
        LogUtils.LogEInfo("devtag", "animatorStart" + animatorStart);
        if (animatorStart) {//避免重复执行
            return;
        }
        LogUtils.LogEInfo("devtag", "animatorStart---" + animatorStart);
        animatorStart = true;
        TranslateAnimation animation = new TranslateAnimation(0, length, 0, 0);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation is cleared before X is set; otherwise the translation offset would
                // still be drawn on top of the new X.
                guideImgLogin.clearAnimation();
                setImgLayout(locationType);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        guideImgLogin.startAnimation(animation);

    }

    @Override
    protected void initData() {
        // Adapters must exist before the list gets its first adapter. The presenter must exist
        // before locate(), which passes the location area to it.
        initAdapter();
        dialog = new InfoTipsHighDialog(mActivity, R.style.base_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapterLineTuiJian);
        collectionModule = new CollectionImpl();
        presenter = new RecommentPresenter(mActivity, this);
        locate();
        initAnimation();
    }

    @Override
    public void onResume() {
        // Each resume re-applies the badge rules, reloads the note, asks the presenter about
        // updated header icons and re-evaluates the guide button. It then runs the popup chain in
        // present() and syncs the route with the areas held by AreaUtils.
        super.onResume();
        goneUpImg("推广获客");
        goneUpImg("专线动态");
        initNote();
        presenter.checkUpdateIcon();
        // When hadUserLogin() is false the guide button is hidden. Otherwise it is shown unless
        // the login dialog is open, in which case the dismiss listener shows it later.
        if (!ActivityUtils.hadUserLogin()) {
            guideImgLogin.setVisibility(View.GONE);
        } else if(!loginDialog.isShowing()) {
            guideImgLogin.setVisibility(View.VISIBLE);
        }
        present();
        // The shared areas are compared by id only. A change made on another screen is applied
        // here and its label redrawn; an area with the same id but other details is not
        // re-applied.
        if (presenter.getFromArea().getId() != AreaUtils.getFromArea().getId()) {
            presenter.setFromArea(AreaUtils.getFromArea(), intTop.get());
            flushStartArea();
        }
        if (presenter.getToArea().getId() != AreaUtils.getToArea().getId()) {
            presenter.setToArea(AreaUtils.getToArea());
            flushEndArea();
        }
        // The location banner follows PermissionUtils, which the banner's close button updates
        // through setLocationShow.
        if (PermissionUtils.getInstance().isLocationShow(mActivity)) {
            binding.llDingwei.setVisibility(View.VISIBLE);
        } else {
            binding.llDingwei.setVisibility(View.GONE);
        }

    }

    /**
     * Second stage of the resume popup chain. A positive MyHttpUtils.isShowType goes straight to
     * the count check in showWdZxDialog. Otherwise, for a user with a non-zero id, it runs once
     * per launch: the first-launch flag is cleared before anything is shown, then the auth popup
     * wins if PopupAuth.isAuth(), and failing that the user state picks the dialog.
     */
    private void ifSubmit() {
        if (MyHttpUtils.isShowType > 0) {
            showWdZxDialog();
            return;
        }
        user = WTUserManager.INSTANCE.getCurrentUser();
        if (user != null && user.userId != 0) {
            if (!myApplication.isFirstLaunch()) return;
            MyApplication.getInstance().setFirstLaunch(false);//本次弹出过后，不弹了。
            if (PopupAuth.getInstance().isAuth()) {
                PopupAuth.getInstance().create(this).show();
                return;
            }
            // getState() is parsed with Integer.valueOf, which throws NumberFormatException for a
            // non-numeric state. States 0 and 2 open the complete-info dialog, and 3 to 5 go to
            // showWdZxDialog. State 1 and any other value show nothing.
            int i = Integer.valueOf(user.getState());
            switch (i) {
                default:
                    break;
                case 0:
                case 2:
                    CompleteMessageDialog dialogComplete = new CompleteMessageDialog(mActivity);
                    dialogComplete.setOnClickListener(new CompleteMessageDialog.OnClickListener() {
                        @Override
                        public void toComplete() {
                            dialogComplete.dismiss();
                            startActivity(new Intent().setClass(getActivity(), CompleteInfoActivity.class));
                        }

                        @Override
                        public void toWait() {
                            dialogComplete.dismiss();
                        }
                    });
                    dialogComplete.show();
                    break;
                case 1:
                    break;
                case 3:
                case 4:
                case 5:
                    showWdZxDialog();
                    break;
            }

        }
    }

    private void showWdZxDialog() {
        // The count result decides the popup. With wshicount above 0 and wshimainline above 5, the
        // only output is a toast, and only when isShowType is 2. With wshicount above 0 and
        // wshimainline up to 5, PopupZhuanXian opens. With wshicount 0 or less, PopupWangDian
        // opens with a dismiss listener holding this fragment and the parsed result. Example:
        // wshicount 1 and wshimainline 3 open PopupZhuanXian.
        MyHttpUtils.postWdZxCount(mActivity, result -> {
            WdZxCountResult resultZx = JSON.parseObject(result, WdZxCountResult.class);
            if (resultZx.getWshicount() > 0) {
                if (resultZx.getWshimainline() > 5) {
                    if (MyHttpUtils.isShowType == 2) {
                        ToastUtils.showToast("提交成功");
                    }
                } else {
                    PopupZhuanXian.getInstance().create(mActivity).show();
                }
            } else {
                //弹网点框
                PopupWangDian.getInstance().setDismissListener(new OutletPopupDismissListener(this, resultZx)).create((BaseActivity) mActivity).show();
            }
        });
    }

    /**
     * First stage of the resume popup chain. The login dialog appears at most once per fragment,
     * when hadUserLogin() returns true, and the guide button is hidden while it shows.
     */
    private void present() {
        if (!dialogHasShow && ActivityUtils.hadUserLogin()) {
            loginDialog.show();
            if (guideImgLogin.getVisibility() == View.VISIBLE) {
                guideImgLogin.setVisibility(View.GONE);
            }
            dialogHasShow = true;
        }
        // For a user with a non-zero id, the login dialog and guide button are removed. Then the
        // sign-in popup is shown (IsSignIn "1", unless it is already showing), or the chain
        // continues to ifSubmit.
        user = WTUserManager.INSTANCE.getCurrentUser();
        if (user != null && user.userId != 0) {
            if (loginDialog != null) loginDialog.dismiss();
            if (guideImgLogin != null) guideImgLogin.setVisibility(View.GONE);
            if ("1".equals(user.getIsSignIn())) {
                if (PopupSign.getInstance().isShow()) return;
                PopupSign.getInstance().create(mActivity).setPx(user.getSignIn_px()).setCallBack(new BasePopup.CallBack() {
                    @Override
                    public void clickListener(View view) {
                        // A null view is the popup's close path. A positive isShowType is forced
                        // to 1, so showWdZxDialog skips its success toast (shown only for 2), and
                        // the chain moves on to ifSubmit. Any other view claims the present.
                        if (view == null) {
                            if (MyHttpUtils.isShowType > 0) {
                                MyHttpUtils.isShowType = 1;
                            }
                            ifSubmit();
                            return;
                        }
                        WtUserImpl wTUserImpl = new WtUserImpl(mActivity);
                        wTUserImpl.doPresent(new IWtUserModule.OnNetPresentListener() {
                            @Override
                            public void Success(int present, int totalPresent) {
                                // On success the cached user is marked as signed in, given the new
                                // present and total points, and saved back, so the next present()
                                // skips the sign-in popup. This path does not continue to
                                // ifSubmit.
                                user.setIsSignIn("0");//已签到
                                user.setPresent_px(present);
                                user.setPx(totalPresent);
                                WTUserManager.INSTANCE.setCurrentUser(user);//赠送完毕之后更新。
                                WtPxImpl.getInstance().flushUserPx();
                            }

                            @Override
                            public void Failed(String info) {
                                ToastUtils.showMainLongToast(info);
                                // Any failure message other than this exact retry text is treated
                                // as already signed in, so the popup stops appearing. The retry
                                // text leaves the flag at "1".
                                if ("签到失败，请重新再试".equals(info)) {
                                } else {
                                    user.setIsSignIn("0");//已签到
                                    WTUserManager.INSTANCE.setCurrentUser(user);
                                }
                            }
                        });
                    }
                }).show();
            } else {
                ifSubmit();
            }
        }

    }

    /**
     * initTextAnimation
     */
    private void initAnimation() {
        // ObjectAnimator drives animationTextView's "progress" property from 0 to 100 through its
        // setter. clickImg resets the progress to 0 and starts this animator after swapping the
        // areas.
        tvAnimator = ObjectAnimator.ofFloat(animationTextView, "progress", 0, 100);
        tvAnimator.setDuration(1500);
        tvAnimator.setInterpolator(new FastOutSlowInInterpolator());
    }

    private void locate() {
        // Reads the location area from GetUserLocation and gives it to the presenter; toDetial
        // later reads it back for coordinates. A toast is shown when the area type is 4. Called
        // from initData and from the location EventBus event.
        GetUserLocation locationUtil = new GetUserLocation(mActivity);
        Area locationArea = locationUtil.getLocationArea();
        LogUtils.LogEInfo("devtag", locationArea.toString());
        presenter.setLocation(locationArea);
        if (locationArea.getAreaType() == 4) {
            showShortToast("您当前位置已默认设置为北京");
        }
    }

    private void initAdapter() {
        // The four line adapters share the same callbacks. A detail tap opens
        // SpeLineDetailNewActivity through toDetial. A call tap, when gotoLoginActivity returns
        // false, takes phone1 (falling back to phone2), and recordPhone then logs the call and
        // dials.
        adapterLineTuiJian = new RecommendNewAdapter(getContext());
        adapterLineTuiJian.setOnClickListener(new RecommendNewAdapter.onClickListener() {
            @Override
            public void toDetail(String cid, String cname, String type) {
                toDetial(cid, cname, type);
            }

            @Override
            public void CallPhone(String phone1, String phone2, String AID, String cid, String toFrom) {
                if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                    if (!TextUtilWT.isEmpty(phone1)) {
                        strPhoneNum = phone1;
                    } else if (!TextUtilWT.isEmpty(phone2)) {
                        strPhoneNum = phone2;
                    }
                    recordPhone(AID, cid, toFrom);
                }
            }
        });
        adapterTuiJian = new RecommendNewAdapter(getContext());
        adapterTuiJian.setOnClickListener(new RecommendNewAdapter.onClickListener() {
            @Override
            public void toDetail(String cid, String cname, String type) {
                toDetial(cid, cname, type);
            }

            @Override
            public void CallPhone(String phone1, String phone2, String AID, String cid, String toFrom) {
                if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                    if (!TextUtilWT.isEmpty(phone1)) {
                        strPhoneNum = phone1;
                    } else if (!TextUtilWT.isEmpty(phone2)) {
                        strPhoneNum = phone2;
                    }
                    recordPhone(AID, cid, toFrom);
                }
            }
        });
        adapterLineHot = new RecommendNewAdapter(getContext());
        adapterLineHot.setOnClickListener(new RecommendNewAdapter.onClickListener() {
            @Override
            public void toDetail(String cid, String cname, String type) {
                toDetial(cid, cname, type);
            }

            @Override
            public void CallPhone(String phone1, String phone2, String AID, String cid, String toFrom) {
                if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                    if (!TextUtilWT.isEmpty(phone1)) {
                        strPhoneNum = phone1;
                    } else if (!TextUtilWT.isEmpty(phone2)) {
                        strPhoneNum = phone2;
                    }
                    recordPhone(AID, cid, toFrom);
                }
            }
        });
        adapterHot = new RecommendNewAdapter(getContext());
        adapterHot.setOnClickListener(new RecommendNewAdapter.onClickListener() {
            @Override
            public void toDetail(String cid, String cname, String type) {
                toDetial(cid, cname, type);
            }

            @Override
            public void CallPhone(String phone1, String phone2, String AID, String cid, String toFrom) {
                if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                    if (!TextUtilWT.isEmpty(phone1)) {
                        strPhoneNum = phone1;
                    } else if (!TextUtilWT.isEmpty(phone2)) {
                        strPhoneNum = phone2;
                    }
                    recordPhone(AID, cid, toFrom);
                }
            }
        });
        // Car rows open the car detail with the "chezhu" tag. A call passes the row's phone and
        // bean to the car variant of doCall.
        adapterCar = new FindCarNewAdapter(getContext());
        adapterCar.setOnClickListener(new FindCarNewAdapter.onClickListener() {
            @Override
            public void toDetail(CarNewSource.ItemsBean bean, int pos) {
                //详情
                ActivityUtils.startCarDetail((BaseActivity) mActivity, "chezhu", bean);
            }

            @Override
            public void CallPhone(String phone, CarNewSource.ItemsBean bean) {
                if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                    strPhoneNum = phone;
                    doCall(strPhoneNum, bean);
                }
            }
        });
        adapterGoods = new FindGoodsNewAdapter(getContext());
        // Goods rows go through ActivityUtils.checkHuoState first. For a call it receives 3 and
        // true plus a callback, whose value becomes the dialled number in the goods variant of
        // doCall.
        adapterGoods.setOnClickListener(new FindGoodsNewAdapter.onClickListener() {
            @Override
            public void toDetail(GoodsNewSource.ListDTO bean, int to) {
                //详情
                if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                    ActivityUtils.checkHuoState((BaseActivity) mActivity, bean);
                }
            }

            @Override
            public void CallPhone(GoodsNewSource.ListDTO bean) {
                if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                    ActivityUtils.checkHuoState((BaseActivity) mActivity, 3, true, bean, value -> doCall(bean, value));
                }
            }
        });
    }

    /**
     * Records a line-list call, then dials. The map is built before the empty check, but an empty
     * number returns with a toast before any request or call. The record request's result is
     * ignored, and dialling does not wait for it.
     */
    private void recordPhone(String AID, String cid, String toFrom) {
        HashMap<String, String> map = new HashMap<>();

        // interviewee is sent only when a current user exists.
        if(WTUserManager.INSTANCE.getCurrentUser()!=null) {
            map.put("interviewee", "" + WTUserManager.INSTANCE.getCurrentUser().getUserId());
        }
        map.put("phone", "" + strPhoneNum);
        if (TextUtilWT.isEmpty(strPhoneNum)) {
            showShortString("暂无联系方式");
            return;
        }
        map.put("resourceID", AID);
        map.put("custID", cid);
        map.put("resourceType", "3");
        map.put("type", "dataRecords");
        // The uri field separates the two line types: "配货信息部" rows use the phxxb uri, and
        // everything else, including an empty toFrom, uses the logic-line uri.
        if (!TextUtilWT.isEmpty(toFrom) && toFrom.equals("配货信息部")) {
            map.put("uri", "phxxb_line_list_huozhu_android");
        } else {
            map.put("uri", "logic_line_list_huozhu_android");
        }
        map.put("source", "Android");

        collectionModule.getCall(map, new ICollectionModule.CallRequest() {
            @Override
            public void Success(String info) {

            }

            @Override
            public void Failed(String info) {

            }
        });
        //拨打电话
        PhoneUtils.callPhone(requireActivity(), strPhoneNum);

    }

    /**
     * lineType is 1 only for "物流公司"; any other or empty type becomes 2. The coordinates come from
     * the presenter's location area as strings.
     */
    private void toDetial(String id, String customId, String type) {
        Intent intent = new Intent(getContext(), SpeLineDetailNewActivity.class);
        intent.putExtra("lineID", id);
        intent.putExtra("lineCustID", customId);
        intent.putExtra("fromPage", "List");
        if(!TextUtilWT.isEmpty(type)&&type.equals("物流公司")){
            intent.putExtra("lineType", 1);
        }else {
            intent.putExtra("lineType", 2);
        }
        Area locationArea = presenter.getLocationArea();
        intent.putExtra("lng", "" + locationArea.getLng());
        intent.putExtra("lat", "" + locationArea.getLat());
        startActivity(intent);
    }

    /**
     * Car call. An empty number or the literal text "null" stops with a toast. interviewee is 0
     * when there is no user or it is a null user. The record POST only logs its outcome, and
     * dialling happens right after it is sent.
     */
    private void doCall(String phoneNo, CarNewSource.ItemsBean bean) {
        if (TextUtils.isEmpty(phoneNo) || phoneNo.equals("null")) {
            showShortString("暂无联系方式");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        int huiYuan = user == null || user.isNullUser() ? 0 : user.getUserId();
        map.put("phone", "" + phoneNo);
        map.put("resourceID", "" + bean.getChelineId());
        map.put("custID", "" + bean.getCustId());
        map.put("interviewee", "" + huiYuan);
        map.put("resourceType", "2");
        map.put("type", "dataRecords");
        map.put("source", "Android");

        HttpRequest
                .instance()
                .sendPost("https://android.freight.example/addData.ashx", map, CarSourceImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int errorNo, String strMsg) {
                        LogUtils.LogEInfo("calltag", strMsg);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.LogEInfo("calltag", response);
                    }

                    @Override
                    public void onNetError(Exception e) {
                        LogUtils.LogEInfo("calltag", e.getMessage());
                    }
                });
        PhoneUtils.callPhone(requireActivity(), phoneNo);
    }

    /**
     * Goods call. Uses the number from the checkHuoState callback, or the row's huo_phone when
     * that is empty. Requires a current user, since getCurrentUser() is dereferenced directly.
     * Recording and calling are delegated to presenter.getCall.
     */
    private void doCall(GoodsNewSource.ListDTO bean, String phoneNo) {
        HashMap<String, String> map = new HashMap<>();
        int huiYuan = WTUserManager.INSTANCE.getCurrentUser().getUserId();
        map.put("phone", TextUtils.isEmpty(phoneNo) ? "" + bean.getHuo_phone() : phoneNo);
        map.put("resourceID", "" + bean.getGoodsId());
        map.put("custID", "" + bean.getCust_id());
        map.put("interviewee", "" + huiYuan);
        map.put("resourceType", "1");
        map.put("type", "dataRecords");
        map.put("source", "Android");
        presenter.getCall(map);
    }

    @Override
    public void clickFromText() {
        // ClickUtils.isDoubleClick() drops rapid repeat taps. The picker gets showType 1 on tabs 1
        // and 2 and 0 on tabs 3 and 4, plus the area it will edit. The request code tells
        // onActivityResult which end to update.
        if (ClickUtils.isDoubleClick()) return;
        if (isChangeLocation) {
            startActivityForResult(new Intent(getActivity(), SelectCityNewActivity.class).putExtra("showType", (intTop.get() == 1 || intTop.get() == 2) ? 1 : 0).putExtra("AREA", presenter.getToArea()), END_PLACE);
        } else {
            startActivityForResult(new Intent(getActivity(), SelectCityNewActivity.class).putExtra("showType", (intTop.get() == 1 || intTop.get() == 2) ? 1 : 0).putExtra("AREA", presenter.getFromArea()), BEGIN_PLACE);
        }

    }

    @Override
    public void animationEnd() {
    }

    @Override
    public void clickImg() {
        // Swaps from and to only when both labels hold a real place (judgeLocation). Both areas
        // are looked up again by id, so the presenter gets fresh Area objects: the old to-id
        // becomes from and the old from-id becomes to. The text animation then restarts from 0.
        if (judgeLocation()) {
            Area areaBegin = presenter.getToArea();
            Area areaAttain = presenter.getFromArea();
            int idBegin = areaBegin.getId();
            int idAttain = areaAttain.getId();
            areaAttain = new AreaImpl().getAreaById(idBegin);
            areaBegin = new AreaImpl().getAreaById(idAttain);
            presenter.setFromArea(areaAttain, intTop.get());
            presenter.setToArea(areaBegin);
            animationTextView.setCountProgress(0);
            tvAnimator.start();
        } else {
            // Re-enables the swap icon, which stays unclickable after a tap that fails validation.
            animationTextView.resetImgClickable();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // animationTextView is null until initView has run.
        if (animationTextView != null) animationTextView.resetImgClickable();
    }

    @Override
    public void clickToText() {
        if (ClickUtils.isDoubleClick()) return;
        if (isChangeLocation) {
            startActivityForResult(new Intent(getActivity(), SelectCityNewActivity.class).putExtra("showType", (intTop.get() == 1 || intTop.get() == 2) ? 1 : 0).putExtra("AREA", presenter.getFromArea()), BEGIN_PLACE);
        } else {
            startActivityForResult(new Intent(getActivity(), SelectCityNewActivity.class).putExtra("showType", (intTop.get() == 1 || intTop.get() == 2) ? 1 : 0).putExtra("AREA", presenter.getToArea()), END_PLACE);
        }
    }

    /**
     * 有定位权限时定位一次，成功后通知刷新位置
     */
    final void flushCheckLocation() {
        // Does nothing without location permission. With permission, a BTLocation client runs
        // until its first success, stores the result on the application, stops itself and posts
        // the location event. A failure is ignored, and errors during construction or start are
        // printed.
        boolean hasPermissions = AndPermission.hasPermissions(this, PermissionUtils.Loading);
        if (!hasPermissions) {
            return;
        }
        try {
            BTLocation btLocation = new BTLocation(mActivity);
            btLocation.setSetBTLocation(new BTLocation.setBTLocation() {
                @Override
                public void succeed(BDLocation bdLocation) {
                    MyApplication.getInstance().setBdLocation(bdLocation);
                    btLocation.stop();
                    EventBus.getDefault().post("EVENT_FLAG_FLUSH_LOCATION");
                }

                @Override
                public void failed() {

                }
            });
            btLocation.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void RefreshLine() {
        // Shows a progress dialog for the one-key line refresh. Each of the three callbacks
        // dismisses it through the main-thread variant before toasting, and an empty success
        // message is replaced with the default text.
        showProgressDialog();
        new SpeLineImpl(getContext()).oneKeyReFreshSpeLine(new SpeLineModule.OnGetSpeLineResponseListener() {
            @Override
            public void Success(String info) {
                dismissProgressDialogInMainThead();
                ToastUtils.showMainLongToast(TextUtils.isEmpty(info) ? "刷新成功" : info);

            }

            @Override
            public void Failed(String info) {
                dismissProgressDialogInMainThead();
                ToastUtils.showMainLongToast(info);
            }

            @Override
            public void onNetError(Exception netE) {
                dismissProgressDialogInMainThead();
                ToastUtils.showMainLongToast("网络状况不好，请稍后重试");

            }
        });
        // Independently of the refresh, the login time is updated when TimeUtils says it is due,
        // using the application's stored BDLocation that flushCheckLocation fills.
        if (new TimeUtils(mActivity.getApplication()).ifShouldUpdateLoginTime()) {
            BDLocation bdLocation = ((MyApplication) mActivity.getApplicationContext()).bdLocation;
            new WtUserImpl(mActivity.getApplicationContext()).updateLoginTime(bdLocation);
        }
    }

    private boolean judgeLocation() {
        // A label that still holds either placeholder word counts as unselected. The from label is
        // checked first, so when both are unset only the from prompt appears.
        if (!animationTextView.getTextFrom().contains("出发地") && !animationTextView.getTextFrom().contains("到达地")) {
            if (!animationTextView.getTextTo().contains("出发地") && !animationTextView.getTextTo().contains("到达地")) {
                return true;
            } else {
                showShortString("请选择到达地");
                return false;
            }
        } else {
            showShortString("请选择出发地");
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initTools() {
        // Rebuilds the four tool slots from the saved JSON. The list must hold at least four
        // entries, and each name must be a key of getToolsGray(), because a missing key yields
        // null, which cannot unbox to an int resource id.
        String toolGson = PreferenceUtils.getPrefString(getContext(), "Home_Tools", "Tool", "");
        if (TextUtilWT.isEmpty(toolGson)) return;
        List<ToolsBean> toolsBean = new Gson().fromJson(toolGson, new TypeToken<List<ToolsBean>>() {
        }.getType());
        imgFirst.setImageResource(getToolsGray().get(toolsBean.get(0).getName()));
        tvFirst.setText(toolsBean.get(0).getName());
        imgSecond.setImageResource(getToolsGray().get(toolsBean.get(1).getName()));
        tvSecond.setText(toolsBean.get(1).getName());
        imgThird.setImageResource(getToolsGray().get(toolsBean.get(2).getName()));
        tvThird.setText(toolsBean.get(2).getName());
        imgFour.setImageResource(getToolsGray().get(toolsBean.get(3).getName()));
        tvFour.setText(toolsBean.get(3).getName());
        // Badges show only while at least one promotion flag is on. A slot's badge is visible when
        // the slot holds either promoted tool, with icon_ranking_up for "专线动态" and
        // icon_ranking_up2 for "推广获客". Example: slots "里程查询, 专线动态, …" show only the second badge.
        if (ActivityUtils.isShowZxdtPm() || ActivityUtils.isShowTghkYll()) {
            iv_up1.setVisibility("专线动态".equals(toolsBean.get(0).getName())||"推广获客".equals(toolsBean.get(0).getName()) ? View.VISIBLE : View.GONE);
            iv_up2.setVisibility("专线动态".equals(toolsBean.get(1).getName())||"推广获客".equals(toolsBean.get(1).getName()) ? View.VISIBLE : View.GONE);
            iv_up3.setVisibility("专线动态".equals(toolsBean.get(2).getName())||"推广获客".equals(toolsBean.get(2).getName()) ? View.VISIBLE : View.GONE);
            iv_up4.setVisibility("专线动态".equals(toolsBean.get(3).getName())||"推广获客".equals(toolsBean.get(3).getName()) ? View.VISIBLE : View.GONE);
            iv_up1.setImageResource("专线动态".equals(toolsBean.get(0).getName()) ? R.mipmap.icon_ranking_up : R.mipmap.icon_ranking_up2);
            iv_up2.setImageResource("专线动态".equals(toolsBean.get(1).getName()) ? R.mipmap.icon_ranking_up : R.mipmap.icon_ranking_up2);
            iv_up3.setImageResource("专线动态".equals(toolsBean.get(2).getName()) ? R.mipmap.icon_ranking_up : R.mipmap.icon_ranking_up2);
            iv_up4.setImageResource("专线动态".equals(toolsBean.get(3).getName()) ? R.mipmap.icon_ranking_up : R.mipmap.icon_ranking_up2);
        }
    }

    /**
     * Grey icons for the home tool slots, keyed by the tool's display name; initTools looks them
     * up by the saved names.
     */
    private HashMap<String, Integer> getToolsGray() {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("地图找车", R.mipmap.icon_gray_tools_map);
        map.put("我的货单", R.mipmap.icon_gray_tools_huodan);
        map.put("推广获客", R.mipmap.icon_tghk_gray);
        map.put("专线动态", R.mipmap.icon_zxtg_gray);
        map.put("发货企业库", R.drawable.icon_gray_tools_qiyeku);
        map.put("里程查询", R.drawable.ic_tool_licheng_gray);
        map.put("黑名单查询", R.drawable.ic_tool_black_gray);
        map.put("物流查询", R.drawable.ic_tool_wuliu_gray);
        map.put("快递查询", R.drawable.ic_tool_kuaidi_gray);
        map.put("发布货源", R.drawable.icon_gray_tools_publish_resourse);
        map.put("附近检索", R.drawable.ic_tool_nearby_gray);
        map.put("找回程车", R.drawable.ic_tool_find_car_gray);
        map.put("创建运单", R.drawable.icon_gray_tools_create_bill);
        map.put("物通服务", R.drawable.icon_gray_tools_more_server);
        map.put("收货管理", R.drawable.ic_tool_goods_gray);
        map.put("货源竞价", R.drawable.hyjj_hui);
        return map;
    }

    /**
     * Icons stored with each tool in the list that getTools hands to ToolsEditActivity; the keys
     * match getToolsGray.
     */
    private HashMap<String, Integer> getToolsBlue() {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("地图找车", R.mipmap.icon_my_tools_map);
        map.put("我的货单", R.mipmap.icon_my_tools_huodan);
        map.put("推广获客", R.mipmap.icon_tghk_block);
        map.put("专线动态", R.mipmap.icon_zxtg_block);
        map.put("发货企业库", R.drawable.icon_my_tools_qiyeku);
        map.put("里程查询", R.drawable.icon_my_tools_distance);
        map.put("黑名单查询", R.drawable.icon_my_tools_black_name);
        map.put("物流查询", R.drawable.icon_my_tools_wuliu);
        map.put("快递查询", R.drawable.icon_my_tools_kuaid);
        map.put("发布货源", R.drawable.icon_my_tools_publish_resourse);
        map.put("附近检索", R.drawable.icon_my_tools_nearby);
        map.put("找回程车", R.drawable.icon_my_tools_search_car);
        map.put("创建运单", R.drawable.icon_my_tools_create_bill);
        map.put("物通服务", R.drawable.icon_my_tools_more_server);
        map.put("收货管理", R.drawable.icon_my_tools_consignee_management);
        map.put("货源竞价", R.drawable.hyjj_shang);
        return map;
    }

    /**
     * Opens the screen behind a tool label. Tools guarded by gotoLoginActivity open only when it
     * returns false, and StatService events are recorded only on paths that proceed. An unknown
     * name does nothing.
     */
    private void goTools(String name) {
        Intent intent = null;
        switch (name) {
            case "发货企业库":
                if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                    StatService.onEvent(getContext(), "home_fhqyk", "首页发货企业库", 1);
                    intent = new Intent(getContext(), PublishGoodLibraryActivity.class);
                }
                break;
            case "里程查询":
                StatService.onEvent(getContext(), "home_lcjs", "首页里程查询", 1);
                intent = new Intent(getContext(), SearchMileageNewActivity.class);
                break;
            case "黑名单查询":
                if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                    StatService.onEvent(getContext(), "home_backNamecx", "首页黑名单查询", 1);
                    intent = new Intent(getContext(), SearchBlacklistActivity.class);
                }
                break;
            case "物流查询":
                StatService.onEvent(getContext(), "home_translate_quarry", "首页物流查询", 1);
                intent = new Intent(getContext(), QueryWlKdActivity.class);
                intent.putExtra("which", "transport");
                break;
            case "快递查询":
                if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                    StatService.onEvent(getContext(), "home_express_quarry", "首页快递查询", 1);
                    intent = new Intent(getContext(), QueryWlKdActivity.class);
                    intent.putExtra("which", "express");
                }
                break;
            case "发布货源":
                // The target depends on hadUserLogin(). True opens PublishNewGoodActivity without
                // a stat event; false records the event and opens GoodSourceManagerActivity.
                if (ActivityUtils.hadUserLogin()) {
                    intent = new Intent(getContext(), PublishNewGoodActivity.class);//发布货源
                } else {
                    StatService.onEvent(getContext(), "home_publish_source", "首页发布货源", 1);
                    intent = new Intent(getContext(), GoodSourceManagerActivity.class);
                }
                break;
            case "附近检索":
                StatService.onEvent(getContext(), "home_nearby", "首页附近检索", 1);
                intent = new Intent(getContext(), SearchNearbyActivity.class);
                break;
            case "找回程车":
                StatService.onEvent(getContext(), "home_find_Car", "首页找回程车", 1);
                intent = new Intent(getContext(), SearchCarActivity.class);
                break;
            case "创建运单":
                if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                    StatService.onEvent(getContext(), "home_create_bill", "首页创建运单", 1);
                    intent = new Intent(getContext(), CreatBillActivity.class);
                }
                break;
            case "物通服务":
                StatService.onEvent(getContext(), "home_velmenex_service", "首页物通服务", 1);
                intent = new Intent(getContext(), WTServiceActivity.class);
                break;
            case "我的货单":
                if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                    StatService.onEvent(getContext(), "home_wdhd", "首页我的货单", 1);
                    intent = new Intent(getContext(), MyGoodsOrderActivity.class);
                }
                break;
            case "收货管理":
                if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                    StatService.onEvent(getContext(), "home_receiveGoods_Manager", "首页收货管理", 1);
                    intent = new Intent(getContext(), ConsigneeManagementActivity.class);
                }
                break;
            case "货源竞价":
                if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                    StatService.onEvent(getContext(), "home_hyjj_Manager", "首页货源竞价", 1);
                    intent = new Intent(getContext(), BidManagerActivity.class);
                }
                break;
            case "专线动态":
                // Each promoted tool clears its show flag first, so the goneUpImg call right after
                // hides the badges. It then starts its own screen through ActivityUtils, without
                // an intent here.
                ActivityUtils.setShowZxdtPm(false);
                goneUpImg(name);
                ActivityUtils.startZxdt(getActivity());
                break;
            case "推广获客":
                ActivityUtils.setShowTghkYll(false);
                goneUpImg(name);
                ActivityUtils.startTghk(getActivity());
                break;
            case "地图找车":
                StatService.onEvent(getContext(), "home_dtzc", "首页地图找车", 1);
                intent = new Intent(getContext(), NearbyActivity.class);//地图找车
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Serialises the four slots, in order, from their current label text into the JSON list that
     * ToolsEditActivity edits. A label missing from getToolsBlue() gets a null icon.
     */
    private String getTools() {
        List<ToolsBean> beans = new ArrayList<>();
        ToolsBean bean = new ToolsBean();
        bean.setName(tvFirst.getText().toString().trim());
        bean.setIcon(getToolsBlue().get(tvFirst.getText().toString().trim()));
        beans.add(bean);
        ToolsBean bean1 = new ToolsBean();
        bean1.setName(tvSecond.getText().toString().trim());
        bean1.setIcon(getToolsBlue().get(tvSecond.getText().toString().trim()));
        beans.add(bean1);
        ToolsBean bean2 = new ToolsBean();
        bean2.setName(tvThird.getText().toString().trim());
        bean2.setIcon(getToolsBlue().get(tvThird.getText().toString().trim()));
        beans.add(bean2);
        ToolsBean bean3 = new ToolsBean();
        bean3.setName(tvFour.getText().toString().trim());
        bean3.setIcon(getToolsBlue().get(tvFour.getText().toString().trim()));
        beans.add(bean3);
        return new Gson().toJson(beans);
    }

    /**
     * Presenter callback with the from label text; isChangeLocation decides which side of the text
     * view receives it. setToArea below is its mirror.
     */
    @Override
    public void setFromArea(String text) {
        if (isChangeLocation) {
            animationTextView.setTextTo(text);
        } else {
            animationTextView.setTextFrom(text);
        }
    }

    @Override
    public void setToArea(String text) {
        if (!isChangeLocation) {
            animationTextView.setTextTo(text);
        } else {
            animationTextView.setTextFrom(text);
        }
    }

    public void doVoice() {
        // Voice search starts only after audio permission is granted; a denial does nothing.
        PermissionUtils.getInstance().permissionCall(requireActivity(), PermissionUtils.Audio, PermissionUtils.AudioMsg, new PermissionUtils.PermissionCallBack() {
            @Override
            public void permissionChange(boolean success) {
                if (success) {
                    getVoice();
                }
            }
        });
    }

    private void getVoice() {
        // The recognizer is created once and reused. Every outcome, including the server reply,
        // becomes a VOICE_SUCCESS or VOICE_FAILED Message, so handleMessage does the UI work on
        // the handler's thread.
        if (iat == null) {
            iat = new Iat(getContext());
        }
        iat.iatDialog("");
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String result) {
                // An empty recognition result returns without posting any message, so the handler
                // is not notified.
                if (TextUtilWT.isEmpty(result)) return;
                HashMap<String, String> map = new HashMap<>();
                map.put("text", TextUtilWT.isEmptyString(result));
                map.put("type", "voiceSearch");
                HttpRequest
                        .instance()
                        .sendPost("https://android.freight.example/ComServer.ashx", map, getActivity(), new StringCallBack() {
                            @Override
                            public void onError(int errorNo, String strMsg) {
                                Message message = new Message();
                                message.what = VOICE_FAILED;
                                message.obj = strMsg;
                                handler.sendMessage(message);
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    // A response Gson cannot parse is reported as VOICE_FAILED
                                    // with the exception text.
                                    VoiceBean bean = new Gson().fromJson(response, VoiceBean.class);
                                    Message message = new Message();
                                    message.what = VOICE_SUCCESS;
                                    message.obj = bean;
                                    handler.sendMessage(message);
                                } catch (Exception e) {
                                    Message message = new Message();
                                    message.what = VOICE_FAILED;
                                    message.obj = e.toString();
                                    handler.sendMessage(message);
                                }

                            }

                            @Override
                            public void onNetError(Exception e) {
                                Message message = new Message();
                                message.what = VOICE_FAILED;
                                message.obj = "请检查您的网络！";
                                handler.sendMessage(message);
                            }
                        });
                LogUtils.LogEInfo("calltag_home_voice", result);
            }

            @Override
            public void failed(String msg) {
                Message message = new Message();
                message.what = VOICE_FAILED;
                message.obj = msg;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * VOICE_SUCCESS and VOICE_FAILED are handler message codes; BEGIN_PLACE and END_PLACE are
     * request codes for the city picker.
     */
    private static final int VOICE_SUCCESS = 101;//语音成功
    private static final int VOICE_FAILED = 102;//语音失败
    private static final int BEGIN_PLACE = 111;
    private static final int END_PLACE = 222;
    /**
     * Created with the no-argument constructor while the fragment object is built, so it uses that
     * thread's Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VOICE_SUCCESS:
                    VoiceBean object = (VoiceBean) msg.obj;
                    // An empty result or search type is dropped without any dialog feedback. A
                    // non-empty but unlisted type falls through to the default branch below, which
                    // shows the failure dialog.
                    if (object == null || TextUtilWT.isEmpty(object.getSearchType())) break;
                    VoiceBean.PlaceBean.FromBean from = object.getPlace() == null ? null : object.getPlace().getFrom();
                    VoiceBean.PlaceBean.ToBean to = object.getPlace() == null ? null : object.getPlace().getTo();
                    // An id of 0 (or no place) counts as "not recognised" for each end. Only when
                    // both ends are missing does the voice flow fail; one recognised end is enough
                    // to continue.
                    boolean hasFrom = from != null && from.getId() != 0;
                    boolean hasTo = to != null && to.getId() != 0;
                    if (!hasFrom && !hasTo) {
                        if (iat != null) iat.failedDialog();
                        break;
                    }
                    // At least one end was recognised, so the recognition dialog is closed before
                    // the route is applied.
                    if (iat != null) iat.disMissDialog();
                    Area areaFrom = new Area();
                    Area areaTo = new Area();
                    AreaImpl areaImpl = new AreaImpl();
                    // If only from was recognised, to is reset to AreaImpl.getAreaById(0), which
                    // setToArea shows as "全国" without updating the presenter. If only to was
                    // recognised, from is left as it is. Each recognised end is copied into a new
                    // Area, with coordinates as strings and areaId as the id's text.
                    if (!hasFrom || !hasTo) {
                        if (hasFrom) {
                            areaFrom.setId(from.getId());
                            areaFrom.setSheng(from.getProvince());
                            areaFrom.setShi(from.getCity());
                            areaFrom.setXian(from.getArea());
                            areaFrom.setLat(from.getLat() + "");
                            areaFrom.setLng(from.getLng() + "");
                            areaFrom.setAreaId(String.valueOf(areaFrom.getId()));
                            setFromArea(areaFrom);
                            areaTo = areaImpl.getAreaById(0);
                            setToArea(areaTo);
                        } else {
                            areaTo.setId(to.getId());
                            areaTo.setSheng(to.getProvince());
                            areaTo.setShi(to.getCity());
                            areaTo.setXian(to.getArea());
                            areaTo.setLat(to.getLat() + "");
                            areaTo.setLng(to.getLng() + "");
                            areaTo.setAreaId(String.valueOf(areaTo.getId()));
                            setToArea(areaTo);
                        }
                    } else {
                        areaFrom.setId(from.getId());
                        areaFrom.setSheng(from.getProvince());
                        areaFrom.setShi(from.getCity());
                        areaFrom.setXian(from.getArea());
                        areaFrom.setLat(from.getLat() + "");
                        areaFrom.setLng(from.getLng() + "");
                        areaFrom.setAreaId(String.valueOf(areaFrom.getId()));
                        setFromArea(areaFrom);
                        areaTo.setId(to.getId());
                        areaTo.setSheng(to.getProvince());
                        areaTo.setShi(to.getCity());
                        areaTo.setXian(to.getArea());
                        areaTo.setLat(to.getLat() + "");
                        areaTo.setLng(to.getLng() + "");
                        areaTo.setAreaId(String.valueOf(areaTo.getId()));
                        setToArea(areaTo);
                    }
                    // The search type picks the screen, always with the presenter's current areas.
                    // "物流专线" and "整车配货" open SearchNewFactoryActivity with show_what 13 and 15.
                    // "车源" and "货源" open the car and goods searches. "unknown" falls back to the
                    // screen for the current top tab.
                    switch (object.getSearchType()) {
                        case "物流专线":
                            Intent lineIntent = new Intent(getContext(), SearchNewFactoryActivity.class);
                            Bundle lineData = new Bundle();
                            lineData.putInt("show_what", 13);
                            Area fromArea1 = presenter.getFromArea();
                            Area toArea1 = presenter.getToArea();
                            lineData.putSerializable("beginLocation", fromArea1);
                            lineData.putSerializable("endLocation", toArea1);
                            lineData.putBoolean("withLocation", true);
                            lineIntent.putExtras(lineData);
                            startActivity(lineIntent);
                            break;
                        case "整车配货":
                            Intent huoDanIntent = new Intent(getContext(), SearchNewFactoryActivity.class);
                            Bundle huoDanData = new Bundle();
                            huoDanData.putInt("show_what", 15);
                            Area fromArea = presenter.getFromArea();
                            Area toArea = presenter.getToArea();
                            huoDanData.putSerializable("beginLocation", fromArea);
                            huoDanData.putSerializable("endLocation", toArea);
                            huoDanData.putBoolean("withLocation", true);
                            huoDanIntent.putExtras(huoDanData);
                            startActivity(huoDanIntent);
                            break;
                        case "车源":
                            Intent intent = new Intent(mActivity, CarSourceInfoNewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("beginLocation", presenter.getFromArea());
                            bundle.putSerializable("endLocation", presenter.getToArea());
                            bundle.putBoolean("withLocation", true);//是否携带定位的信启动定位
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case "货源":
                            Intent goodsIntent = new Intent(mActivity, SearchGoodSourceActivity.class);
                            Bundle goodsBundle = new Bundle();
                            goodsBundle.putSerializable("beginLocation", presenter.getFromArea());
                            goodsBundle.putSerializable("endLocation", presenter.getToArea());
                            goodsBundle.putBoolean("withLocation", true);//是否携带定位的信启动定位
                            goodsIntent.putExtras(goodsBundle);
                            startActivity(goodsIntent);
                            break;
                        case "unknown":
                            // An intTop outside 1 to 4 opens nothing.
                            switch (intTop.get()) {
                                case 1: //物流公司  展示专线
                                    Intent lineUnkIntent = new Intent(getContext(), SearchNewFactoryActivity.class);
                                    Bundle lineUnkData = new Bundle();
                                    lineUnkData.putInt("show_what", 13);
                                    lineUnkData.putSerializable("beginLocation", presenter.getFromArea());
                                    lineUnkData.putSerializable("endLocation", presenter.getToArea());
                                    lineUnkData.putBoolean("withLocation", true);
                                    lineUnkIntent.putExtras(lineUnkData);
                                    startActivity(lineUnkIntent);
                                    break;
                                case 2://配货信息部  展示配货
                                    Intent huoDanUnkIntent = new Intent(getContext(), SearchNewFactoryActivity.class);
                                    Bundle huoDanUnkData = new Bundle();
                                    huoDanUnkData.putInt("show_what", 15);
                                    huoDanUnkData.putSerializable("beginLocation", presenter.getFromArea());
                                    huoDanUnkData.putSerializable("endLocation", presenter.getToArea());
                                    huoDanUnkData.putBoolean("withLocation", true);
                                    huoDanUnkIntent.putExtras(huoDanUnkData);
                                    startActivity(huoDanUnkIntent);
                                    break;
                                case 3://车源  展示车源
                                    Intent intentUnk = new Intent(mActivity, CarSourceInfoNewActivity.class);
                                    Bundle bundleUnk = new Bundle();
                                    bundleUnk.putSerializable("beginLocation", presenter.getFromArea());
                                    bundleUnk.putSerializable("endLocation", presenter.getToArea());
                                    bundleUnk.putBoolean("withLocation", true);//是否携带定位的信启动定位
                                    intentUnk.putExtras(bundleUnk);
                                    startActivity(intentUnk);
                                    break;
                                case 4://货源 展示货源
                                    Intent intentGoodsUk = new Intent(mActivity, SearchGoodSourceActivity.class);
                                    Bundle goodsUkBundle = new Bundle();
                                    goodsUkBundle.putSerializable("beginLocation", presenter.getFromArea());
                                    goodsUkBundle.putSerializable("endLocation", presenter.getToArea());
                                    goodsUkBundle.putBoolean("withLocation", true);//是否携带定位的信启动定位
                                    intentGoodsUk.putExtras(goodsUkBundle);
                                    startActivity(intentGoodsUk);
                                    break;
                            }
                            break;
                        default:
                            if (iat != null) iat.failedDialog();
                            break;
                    }
                    break;
                case VOICE_FAILED:
                    // msg.obj is turned into text with + "", so a null object becomes the string
                    // "null" before TextUtilWT.isEmptyString sees it.
                    if (iat != null) iat.disMissDialog();
                    showShortString(TextUtilWT.isEmptyString(msg.obj + ""));
                    break;
            }
        }
    };

    /**
     * Tool slot views. Their label text is the key that goTools, getTools and initTools use.
     */
    private ImageView imgFirst, imgSecond, imgThird, imgFour;
    private TextView tvFirst, tvSecond, tvThird, tvFour, tvVoice;

    /**
     * Each flag records that showLoadAll reported the end of one list, so switching back to that
     * list restores the end label and disabled load-more. Refresh callbacks clear the matching
     * flag.
     */
    private boolean showAll, showAllLine, showAllCar, showAllGoods, showAllHot, showAllLinehot;

    /**
     * On the first selection of tabs 2, 3 and 4 the presenter's initial get method is called;
     * later selections call its refresh method.
     */
    private boolean firstLoad = true, firstLoadCar = true, firstLoadGoods = true;

    /**
     * Presenter callback for a recommended line list. A refresh (isLoad false) re-enables
     * load-more, hides the end label, finishes the refresh animation, clears the end flag and
     * passes the new list to the adapter. Load-more appends the page to the adapter's own list and
     * passes that list back to addList. "物流公司" fills adapterLineTuiJian; any other type fills
     * adapterTuiJian.
     */
    @Override
    public void setLogisList(List<FindLogisBean> list, String type, boolean isLoad) {
        if (!isLoad) {
            smartLayout.setEnableLoadMore(true);
            tvLoadAll.setVisibility(View.GONE);
            smartLayout.finishRefresh();
        }
        if (type.equals("物流公司")) {
            if (isLoad) {
                List<FindLogisBean> beanListLine = adapterLineTuiJian.getList();
                beanListLine.addAll(list);
                adapterLineTuiJian.addList(beanListLine);
            } else {
                showAllLine = false;
                adapterLineTuiJian.addList(list);
            }
        } else {
            if (isLoad) {
                List<FindLogisBean> beanList = adapterTuiJian.getList();
                beanList.addAll(list);
                adapterTuiJian.addList(beanList);
            } else {
                showAll = false;
                adapterTuiJian.addList(list);
            }
        }
    }

    /**
     * Same handling for the hot lists: "物流公司" fills adapterLineHot and other types fill
     * adapterHot.
     */
    @Override
    public void setLogisHotList(List<FindLogisBean> list, String type, boolean isLoad) {
        if (!isLoad) {
            smartLayout.setEnableLoadMore(true);
            tvLoadAll.setVisibility(View.GONE);
            smartLayout.finishRefresh();
        }
        if (type.equals("物流公司")) {
            if (isLoad) {
                List<FindLogisBean> beanListLine = adapterLineHot.getList();
                beanListLine.addAll(list);
                adapterLineHot.addList(beanListLine);
            } else {
                showAllLinehot = false;
                adapterLineHot.addList(list);
            }
        } else {
            if (isLoad) {
                List<FindLogisBean> beanList = adapterHot.getList();
                beanList.addAll(list);
                adapterHot.addList(beanList);
            } else {
                showAllHot = false;
                adapterHot.addList(list);
            }
        }
    }

    /**
     * Same refresh and append handling for the car list.
     */
    @Override
    public void setCarList(List<CarNewSource.ItemsBean> list, boolean isLoad) {
        if (!isLoad) {
            smartLayout.setEnableLoadMore(true);
            tvLoadAll.setVisibility(View.GONE);
            smartLayout.finishRefresh();
        }
        if (isLoad) {
            List<CarNewSource.ItemsBean> beanList = adapterCar.getList();
            beanList.addAll(list);
            adapterCar.addList(beanList);
        } else {
            showAllCar = false;
            adapterCar.addList(list);
        }
    }

    @Override
    public void setGoodsList(List<GoodsNewSource.ListDTO> list, String type, boolean isLoad) {
        // Goods results go straight to the adapter whatever isLoad and type are, and the refresh
        // animation is finished.
        adapterGoods.addList(list);
        smartLayout.finishRefresh();
    }

    @Override
    public void dismissHeaderFooter() {
        // Only one indicator is finished; a running refresh takes precedence over a running
        // load-more.
        if (smartLayout.isRefreshing()) smartLayout.finishRefresh();
        else if (smartLayout.isLoading()) smartLayout.finishLoadMore();
    }

    @Override
    public void showLoadAll(int type) {
        // Marks a list as complete: shows the end label, disables load-more and sets the flag that
        // tab switches restore. Codes: 1 line recommended, 2 line hot, 3 "配货信息部" recommended, 4
        // its hot list, 5 cars. Any other code only shows the label and disables load-more.
        tvLoadAll.setVisibility(View.VISIBLE);
        smartLayout.setEnableLoadMore(false);
        switch (type) {
            case 1:
                showAllLine = true;
                break;
            case 2:
                showAllLinehot = true;
                break;
            case 3:
                showAll = true;
                break;
            case 4:
                showAllHot = true;
                break;
            case 5:
                showAllCar = true;
                break;
        }
    }

    @Override
    public void setBanner(List<BannerNewBean> bannerBeans) {
        // Builds parallel image and link lists in banner order. A null or empty list leaves the
        // banner untouched.
        ArrayList<String> banner = new ArrayList<>();
        ArrayList<String> bannerUrl = new ArrayList<>();
        if (bannerBeans != null && bannerBeans.size() > 0) {
            for (int i = 0; i < bannerBeans.size(); i++) {
                banner.add(bannerBeans.get(i).getImageUrl());
                bannerUrl.add(bannerBeans.get(i).getPageUrl());
            }
            PicturesAutoRun.ImageCycViewListener mAdCycleViewListener = (info, position, view) -> {
                // Clicks are handled only while the banner cycles. position is one-based, so
                // position 1 maps to the first link.
                if (picturesAutoRun.isCycle()) {
                    String url = bannerUrl.get(position - 1);

                    if (url.equals("native_Invite")) {
                        ActivityUtils.startAdPageOrLogin(getActivity());
                    } else if (url.contains("WeChatMP")) {
                        //小程序跳转
                        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");//填应用AppId
                        StatService.onEvent(getActivity(), "click_miniprogeam", "首页banner小程序", 1);

                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINIPROGRAM_ID";  //填小程序原始id
                        req.path = url.substring(url.indexOf("//") + 2);
                        req.miniprogramType = 0;//可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    } else if (url.contains("native_SendGoods")) {
                        if (!ActivityUtils.gotoLoginActivity(mActivity)) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), PublishNewGoodActivity.class);
                            startActivity(intent);
                        }
                    } else if (!TextUtilWT.isEmpty(url)) {
                        //需要登录时，未登录则跳转到登录界面
                        if (bannerBeans.get(position - 1).getIssignin() == 1 && ActivityUtils.gotoLoginActivity(mActivity)) {
                            return;
                        }
                        // An empty "custID=&" parameter is filled with the value from
                        // MD5Utils.getJiaMiUserId for the current user, so "p?custID=&k=1" becomes
                        // "p?custID=<value>&k=1". Other links pass through unchanged.
                        url = url.contains("custID=&") ? url.replace("custID=&", "custID=" + MD5Utils.getJiaMiUserId(WTUserManager.INSTANCE.getCurrentUser().getUserId()) + "&") : url;
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("position", "" + (position - 1));
                        bundle.putSerializable("linkUrl", "" + url);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            };
            // The presenter may answer after the fragment is destroyed; in that case the banner is
            // not touched.
            if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
            picturesAutoRun.setData(banner, 2000, mAdCycleViewListener);
        }
    }

    @Override
    public void showToast(String text) {
        showShortString(text);
    }

    @Override
    public void showUpdateIcon(List<String> urlList) {
        // May be called off the main thread, so the work is posted to the activity's UI thread.
        // Each URL goes to the first image whose key it contains, checked from "0.png" to "4.png";
        // "x10.png" contains "0.png" and loads into the first image. Null entries are skipped and
        // exceptions are printed.
        try {
            if(getActivity()!=null) {
                getActivity().runOnUiThread(() -> {
                    try {
                        for (int i = 0; i < urlList.size(); i++) {
                            LogUtils.LogEInfo("devtag", "index = " + i + "url" + urlList.get(i));
                            if (urlList.get(i) != null) {
                                if (urlList.get(i).contains("0.png")) {
                                    Glide.with(getActivity()).load(urlList.get(i)).into(binding.imgHomeFindGoods);
                                } else if (urlList.get(i).contains("1.png")) {
                                    Glide.with(getActivity()).load(urlList.get(i)).into(binding.imgHomeDistribution);
                                } else if (urlList.get(i).contains("2.png")) {
                                    Glide.with(getActivity()).load(urlList.get(i)).into(binding.imgReleaseLines);
                                } else if (urlList.get(i).contains("3.png")) {
                                    Glide.with(getActivity()).load(urlList.get(i)).into(binding.imgBidManagement);
                                } else if (urlList.get(i).contains("4.png")) {
                                    Glide.with(getActivity()).load(urlList.get(i)).into(binding.imgRefresh);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Saves the edited tool JSON under the preference key initTools reads, then redraws
            // the slots. A null intent or empty JSON keeps the old tools.
            case EDIT_TOOLS:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) break;
                    if (!TextUtilWT.isEmpty(data.getStringExtra("toolsGson"))) {
                        PreferenceUtils.setPrefString(getContext(), "Home_Tools", "Tool", data.getStringExtra("toolsGson"));
                        initTools();
                    }
                }
                break;

            case BEGIN_PLACE:
                // Unlike the to pick, the from pick is also saved as the user's chosen location.
                // It is passed to the presenter with the current tab before the label is redrawn.
                if (resultCode == Activity.RESULT_OK) {
                    Area area = new Gson().fromJson(data.getStringExtra("selectedArea"), Area.class);
                    presenter.setFromArea(area, intTop.get());
                    PreferenceUtils.setPrefString(mActivity, "saveUserLocation", "userChosLocation", data.getStringExtra("selectedArea"));
                    flushStartArea();
                }
                break;
            case END_PLACE:
                if (resultCode == Activity.RESULT_OK) {
                    // The to pick is passed to the presenter and redrawn but not saved to
                    // preferences.
                    Area toArea = new Gson().fromJson(data.getStringExtra("selectedArea"), Area.class);
                    presenter.setToArea(toArea);
                    flushEndArea();
                }
                break;
            // Result from the auth popup's area picker, parsed with fastjson and passed to
            // PopupAuth.
            case 888:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Area area = JSON.parseObject(data.getStringExtra("selectedArea"), Area.class);
                        PopupAuth.getInstance().setArea(area);//更新地址
                    }
                }
                break;
        }
    }

    private void flushEndArea() {
        // An id of 0 leaves the label as it is. On tabs 1 and 2 a non-empty town is shown;
        // otherwise AreaUtils.lastArea supplies the text. The label goes through
        // setToArea(String), so isChangeLocation applies. flushStartArea is the mirror for the
        // from side.
        if (presenter.getToArea().getId() != 0) {
            if (!TextUtils.isEmpty(presenter.getToArea().getTown()) && (intTop.get() == 1 || intTop.get() == 2)) {
                setToArea(presenter.getToArea().getTown());
            } else {
                setToArea(AreaUtils.lastArea(presenter.getToArea()));
            }
        }
    }

    private void flushStartArea() {
        if (presenter.getFromArea().getId() != 0) {
            if (!TextUtils.isEmpty(presenter.getFromArea().getTown()) && (intTop.get() == 1 || intTop.get() == 2)) {
                setFromArea(presenter.getFromArea().getTown());
            } else {
                setFromArea(AreaUtils.lastArea(presenter.getFromArea()));
            }
        }
    }

    /**
     * Label rules: null gives the placeholder, and id 0 gives "全国" without updating the presenter.
     * Otherwise, an empty xian gives "全" plus the province without 市/省, xian "全市" gives "全" plus
     * the city without 市, and anything else gives the city without 市 (or "" when empty). Example:
     * sheng "山东省" with xian "" gives "全山东". Only this last group pushes the area to the presenter.
     */
    private void setFromArea(Area area) {
        if(area==null){
            animationTextView.setTextFrom("出发地");
        }else if (area.getId() == 0) {
            animationTextView.setTextFrom("全国");
        } else {
            String from = area.getXian().equals("") ? "全" + area.getSheng().replace("市", "").replace("省", "") :
                    (area.getXian().equals("全市") ? "全" + area.getShi().replace("市", "") :
                            (TextUtils.isEmpty(area.getShi()) ? "" : area.getShi().replace("市", "")));
            animationTextView.setTextFrom(from);
            presenter.setFromArea(area, intTop.get());
        }
    }

    private void setToArea(Area area) {
        // Mirror of setFromArea(Area) for the to label; null shows its placeholder and returns.
        if(area==null){
            animationTextView.setTextTo("到达地");
            return;
        }
        if (area.getId() == 0) {
            animationTextView.setTextTo("全国");
        } else {
            String to = area.getXian().equals("") ? "全" + area.getSheng().replace("市", "").replace("省", "") :
                    (area.getXian().equals("全市") ? "全" + area.getShi().replace("市", "") :
                            (TextUtils.isEmpty(area.getShi()) ? "" : area.getShi().replace("市", "")));
            animationTextView.setTextTo(to);
            presenter.setToArea(area);
        }
    }

    /**
     * 防抖处理
     */
    public class OnClick {
        /**
         * type is the code bound in the layout. Codes 1 to 4 select a top tab, 7 starts voice
         * search, 8 and 16 search, 9 to 12 open a tool slot, 13 edits the tools, 14 and 15 pick
         * the sub-tab, and 18 to 22 open publishing and management screens.
         */
        public void onClick(int type) {
            if (ClickUtils.isDoubleClick()) return;
            switch (type) {
                case 1:
                    // Entering tab 1 from another tab resets the sub-tab to recommended; tapping
                    // tab 1 again keeps it. The recommended adapter is attached and both the
                    // recommended and hot lists reload.
                    if (intTop.get() != 1) {
                        intBottom.set(1);
                    }
                    intTop.set(type);
                    if (showAllLine) {
                        smartLayout.setEnableLoadMore(false);
                        tvLoadAll.setVisibility(View.VISIBLE);
                    } else {
                        smartLayout.setEnableLoadMore(true);
                        tvLoadAll.setVisibility(View.GONE);
                    }
                    recyclerView.setAdapter(adapterLineTuiJian);
                    presenter.refresh("物流公司");
                    presenter.refreshHot("物流公司");
                    flushStartArea();
                    flushEndArea();

                    break;
                case 2:
                    if (intTop.get() != 2) {
                        intBottom.set(1);
                    }
                    intTop.set(type);
                    if (showAll) {
                        smartLayout.setEnableLoadMore(false);
                        tvLoadAll.setVisibility(View.VISIBLE);
                    } else {
                        smartLayout.setEnableLoadMore(true);
                        tvLoadAll.setVisibility(View.GONE);
                    }
                    recyclerView.setAdapter(adapterTuiJian);
                    // The first visit to tab 2 uses the initial get calls and later visits
                    // refresh; either way, both lists of the tab are requested.
                    if (firstLoad) {
                        firstLoad = false;
                        presenter.getLogisList("配货信息部");
                        presenter.getLogisHotList("配货信息部");
                    } else {
                        presenter.refresh("配货信息部");
                        presenter.refreshHot("配货信息部");
                    }
                    flushStartArea();
                    flushEndArea();

                    break;
                case 3:
                    intTop.set(type);
                    if (showAllCar) {
                        smartLayout.setEnableLoadMore(false);
                        tvLoadAll.setVisibility(View.VISIBLE);
                    } else {
                        smartLayout.setEnableLoadMore(true);
                        tvLoadAll.setVisibility(View.GONE);
                    }
                    recyclerView.setAdapter(adapterCar);
                    if (firstLoadCar) {
                        firstLoadCar = false;
                        presenter.getCarList();
                    } else {
                        presenter.reFreshCar();
                    }
                    flushStartArea();
                    flushEndArea();

                    break;
                case 4:
                    intTop.set(type);
                    // The goods tab does not page: load-more is switched off and the end label
                    // shown.
                    smartLayout.setEnableLoadMore(false);
                    tvLoadAll.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(adapterGoods);
                    if (firstLoadGoods) {
                        firstLoadGoods = false;
                        presenter.getGoodsList();
                    } else {
                        presenter.refreshGoods();
                    }
                    flushStartArea();
                    flushEndArea();

                    break;
                case 7:
                    //语音获取路线
                    doVoice();
                    break;
                // The search target follows the tab. Tab 3 opens the car search and tab 4 the
                // goods search (type 16 records a different stat key). Tabs 1 and 2 open
                // SearchNewFactoryActivity with show_what 13 or 15. All pass the presenter's areas
                // with withLocation true.
                case 8:
                case 16:
                    //搜索路线
                    if (intTop.get() == 3) {
                        StatService.onEvent(getContext(), "home_search_carSource", "首页搜索车源", 1);
                        Intent intent = new Intent(mActivity, CarSourceInfoNewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("beginLocation", presenter.getFromArea());
                        bundle.putSerializable("endLocation", presenter.getToArea());
                        bundle.putBoolean("withLocation", true);//是否携带定位的信启动定位
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (intTop.get() == 4) {
                        StatService.onEvent(getContext(), type == 16 ? "home_search_huoyuan" : "home_search_goodSource", "首页搜索货源", 1);
                        Intent intent = new Intent(mActivity, SearchGoodSourceActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("beginLocation", presenter.getFromArea());
                        bundle.putSerializable("endLocation", presenter.getToArea());
                        bundle.putBoolean("withLocation", true);//是否携带定位的信启动定位
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), SearchNewFactoryActivity.class);
                        Bundle bundle = new Bundle();

                        if (intTop.get() == 1) {
                            StatService.onEvent(getContext(), "home_search_peihuo", "首页搜索专线", 1);
                            bundle.putInt("show_what", 13);
                        } else if (intTop.get() == 2) {
                            StatService.onEvent(getContext(), "home_search_peihuo", "首页搜索配货专线", 1);
                            bundle.putInt("show_what", 15);
                        }

                        bundle.putSerializable("beginLocation", presenter.getFromArea());
                        bundle.putSerializable("endLocation", presenter.getToArea());
                        bundle.putBoolean("withLocation", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                // Slots are resolved by their current label text, so after an edit each slot opens
                // its edited tool.
                case 9:
                    goTools(tvFirst.getText().toString().trim());
                    break;
                case 10:
                    goTools(tvSecond.getText().toString().trim());
                    break;
                case 11:
                    goTools(tvThird.getText().toString().trim());
                    break;
                case 12:
                    goTools(tvFour.getText().toString().trim());
                    break;
                case 13:
                    //编辑
                    Intent intent1 = new Intent(getContext(), ToolsEditActivity.class);
                    // The current slots go to the editor as JSON; its result returns through
                    // EDIT_TOOLS.
                    intent1.putExtra("toolsGson", getTools());
                    startActivityForResult(intent1, EDIT_TOOLS);
                    break;
                case 14:
                    // Switching the sub-tab only swaps the attached adapter and restores its end
                    // state; no request is made. Selecting the current sub-tab only sets the
                    // counter.
                    if (intBottom.get() != 1) {
                        if (intTop.get() == 1) {
                            if (showAllLine) {
                                smartLayout.setEnableLoadMore(false);
                                tvLoadAll.setVisibility(View.VISIBLE);
                            } else {
                                smartLayout.setEnableLoadMore(true);
                                tvLoadAll.setVisibility(View.GONE);
                            }
                            recyclerView.setAdapter(adapterLineTuiJian);
                        } else if (intTop.get() == 2) {
                            if (showAll) {
                                smartLayout.setEnableLoadMore(false);
                                tvLoadAll.setVisibility(View.VISIBLE);
                            } else {
                                smartLayout.setEnableLoadMore(true);
                                tvLoadAll.setVisibility(View.GONE);
                            }
                            recyclerView.setAdapter(adapterTuiJian);
                        }
                    }
                    intBottom.set(1);
                    break;
                case 15:
                    // The else branch attaches adapterHot for any tab other than 1.
                    if (intBottom.get() != 2) {
                        if (intTop.get() == 1) {
                            if (showAllLinehot) {
                                smartLayout.setEnableLoadMore(false);
                                tvLoadAll.setVisibility(View.VISIBLE);
                            } else {
                                smartLayout.setEnableLoadMore(true);
                                tvLoadAll.setVisibility(View.GONE);
                            }
                            recyclerView.setAdapter(adapterLineHot);
                        } else {
                            if (showAllHot) {
                                smartLayout.setEnableLoadMore(false);
                                tvLoadAll.setVisibility(View.VISIBLE);
                            } else {
                                smartLayout.setEnableLoadMore(true);
                                tvLoadAll.setVisibility(View.GONE);
                            }
                            recyclerView.setAdapter(adapterHot);
                        }
                    }
                    intBottom.set(2);
                    break;
                case 18:
                    startActivity(new Intent().setClass(mActivity, SearchGoodSourceActivity.class));
                    break;
                case 19:   //发布网点
                    if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                        startActivity(new Intent(mActivity, PublishWebSiteActivity.class).putExtra("IS_HOME", true));
                    }
                    break;
                case 20: //发布专线
                    if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                        // Publishing a line first fetches the user's website list. Success opens
                        // PublishLineActivity; failure offers to publish a website first. Both
                        // callbacks switch to the main thread before touching the dialog.
                        showProgressDialog();
                        new SpeLineImpl(mActivity).getWebSiteList(new WebSiteModule.OnGetWebSiteListListener() {
                            @Override
                            public void Success(List<WebSite> list) {
                                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgressDialog();
                                        startActivity(new Intent(mActivity, PublishLineActivity.class).putExtra("IS_HOME", true));
                                    }
                                });
                            }

                            @Override
                            public void Failed(String info) {
                                RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgressDialog();
                                        DialogUtils.showDialog(mActivity, "", "发布专线需要先发布网点哦", "暂不发布", "立即发布", 1, new DialogUtils.CallBack() {
                                            @Override
                                            public void onClickListener(boolean canClick) {
                                                if (canClick) {
                                                    startActivity(new Intent(mActivity, PublishWebSiteActivity.class));
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                    break;
                case 21:
                    //刷新专线
                    if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                        // Requires gotoLoginActivity to return false, like the other management
                        // entries.
                        RefreshLine();
                    }
                    break;
                case 22:
                    if (!ActivityUtils.gotoLoginActivity(getActivity())) {
                        startActivity(new Intent().setClass(getActivity(), BidManageNewActivity.class));
                    }
                    break;
            }
        }
    }
}
