/*
 * Runs the international-logistics home screen: a banner carousel, a departure/arrival picker with
 * a swap animation, sea/air/land tabs over three home lists, and voice search. InterLogisPresenter
 * loads data and calls back through the IInterLogisView methods, while the layout's clicks arrive
 * through OnClick via data binding. Chosen places are kept in AreaUtils as "nation city" strings,
 * and the text view shows only the part after the first space; onResume and onActivityResult
 * re-read them. Voice search goes from a permission check to the Iat dialog, an HTTP GET, the
 * Handler and finally doSearch, which opens InterLogisActivity with a "type" extra. onCreateView
 * must bind the observables before initView and initData run.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.AnimationTextView;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PicturesAutoRun;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.PublishNewGoodActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.SelectAreaInterActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.InterLogisActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter.InterLogisAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter.InterLogisPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.view.IInterLogisView;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.WebActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.databinding.FragmentInterLogisLayoutBinding;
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
import com.velmenex.asproject.wutonglogics.entity.bean.VoiceBeanInter;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.iat.Iat;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InterLogisFragment extends BaseFragment implements IInterLogisView, AnimationTextView.AnimationTextClickListener {

    /**
     * Pull-to-refresh container; its refresh and load-more listeners both ask the presenter for
     * the combined home list, and dismissHeaderFooter closes whichever indicator is running.
     */
    protected SmartRefreshLayout smartLayout;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private AnimationTextView animationTextView;

    FragmentInterLogisLayoutBinding binding;
    private RecyclerView recyclerView;
    private PicturesAutoRun picturesAutoRun;

    /**
     * The four observables are handed to the layout in onCreateView, so calling set() on them
     * updates the bound views. intTop is the selected transport tab (1 sea, 2 air, 3 land) and
     * intBottom the list currently shown. intSeaType (1 to 3) and intGroundType (1 road, 2 rail)
     * pick the sub-mode that goToList and doSearch translate into a "type" extra.
     */
    private ObservableInt intTop = new ObservableInt();
    private ObservableInt intBottom = new ObservableInt();
    private ObservableInt intSeaType = new ObservableInt();
    private ObservableInt intGroundType = new ObservableInt();


    private InterLogisPresenter presenter;

    /**
     * One adapter per transport list; OnClick swaps them on the single RecyclerView instead of
     * rebuilding items, and setListHome fills all three from one response.
     */
    private InterLogisAdapter adapterSea, adapterAir, adapterLand;

    private View rootView;
    private ObjectAnimator tvAnimator;
    /**
     * When true, the departure and arrival roles of the two text fields are exchanged in
     * setFromArea, setToArea, clickFromText and clickToText.
     */
    private boolean isChangeLocation = false;

    /**
     * VOICE_* are Message.what codes for the handler, and SELECT_* are activity request codes;
     * they share values, but in this class one set is used only as message codes and the other
     * only as request codes.
     */
    private static final int VOICE_SUCCESS = 101;
    private static final int VOICE_FAILED = 102;
    private static final int SELECT_FROM_AREA = 101;
    private static final int SELECT_TO_AREA = 102;

    /**
     * Binds the click receiver and the four observables before initView and initData, because
     * initView sets the observables and finds views under rootView.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inter_logis_layout, container, false);
        rootView = binding.getRoot();

        binding.setOnclick(new OnClick());
        binding.setTop(intTop);
        binding.setBottom(intBottom);
        binding.setSeaType(intSeaType);
        binding.setGroundType(intGroundType);

        initView();
        initData();
        return rootView;
    }

    /**
     * Refreshes the displayed places from AreaUtils each time the fragment returns, so choices
     * made on other screens show up. Each stored value must contain a space, because index 1 of
     * the split is read; for example "Nation City" displays "City".
     */
    @Override
    public void onResume() {
        super.onResume();
        // On the first resume onCreateView has only just built the adapters, so the land list is
        // redrawn only on later resumes.
        if (isFirst) {
            isFirst = false;
        } else {
            adapterLand.notifyDataSetChanged();
        }

        if (!TextUtils.isEmpty(AreaUtils.getFromPlace())) {
            setFromArea(AreaUtils.getFromPlace().split(" ")[1], 0);
        }
        if (!TextUtils.isEmpty(AreaUtils.getToPlace())) {
            setToArea(AreaUtils.getToPlace().split(" ")[1], 0);
        }
    }

    /**
     * Selects sea on both tab rows and the first sub-mode of each type before any list is shown,
     * matching adapterSea as the initial adapter.
     */
    @Override
    protected void initView() {

        intTop.set(1);
        intBottom.set(1);
        intSeaType.set(1);
        intGroundType.set(1);

        // The banner fragment is looked up in the child fragment manager by its container id,
        // configured, and then committed back into the same container.
        picturesAutoRun = (PicturesAutoRun) getChildFragmentManager().findFragmentById(R.id.viewpager_home_inter);
        picturesAutoRun.setBottomPoint(15);
        getChildFragmentManager().beginTransaction().replace(R.id.viewpager_home_inter, picturesAutoRun).commit();

        animationTextView = rootView.findViewById(R.id.animation_text_view_inter);

        smartLayout = rootView.findViewById(R.id.smartLayout);
        header = rootView.findViewById(R.id.huo_head);
        footer = rootView.findViewById(R.id.huo_foot);
        smartLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        smartLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        smartLayout.setRefreshHeader(header);
        smartLayout.setRefreshFooter(footer);
        // A pull-to-refresh reloads the home list and turns load-more back on, because setListHome
        // turns it off once everything is loaded.
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getListHome(false);
                smartLayout.setEnableLoadMore(true);
            }
        });
        // Load-more requests the same combined home list as refresh, not a further page.
        smartLayout.setOnLoadMoreListener(refreshLayout -> presenter.getListHome(false));

        recyclerView = (RecyclerView) getChildView(rootView, R.id.rec_logis_inter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The second constructor argument differs per list (0, -1, 6) and is passed through
        // unchanged.
        adapterSea = new InterLogisAdapter(getContext(), 0, true);
        adapterAir = new InterLogisAdapter(getContext(), -1, true);
        adapterLand = new InterLogisAdapter(getContext(), 6, true);

        recyclerView.setAdapter(adapterSea);
        animationTextView.setListener(this);
    }

    /**
     * The presenter is created here, after initView has installed listeners that use it; those
     * listeners only fire on later user actions, so the field is set before any of them runs.
     */
    @Override
    protected void initData() {
        presenter = new InterLogisPresenter(getContext(), this);
        presenter.initLocation("home");
        presenter.getBanner();

        initAnimation();
    }

    /**
     * Animates the text view's "progress" property from 0 to 100 over 1500 ms; clickImg resets the
     * progress to 0 and starts it after each swap.
     */
    private void initAnimation() {
        tvAnimator = ObjectAnimator.ofFloat(animationTextView, "progress", 0, 100);
        tvAnimator.setDuration(1500);
        tvAnimator.setInterpolator(new FastOutSlowInInterpolator());
    }

    /**
     * With type 1 the place is also stored as "中国 " + from, so later reads that split on the space
     * get it back. For example "X" is stored as "中国 X" and split(" ")[1] returns "X". Any other
     * type only changes the displayed text.
     */
    @Override
    public void setFromArea(String from, int type) {

        if (type == 1) {
            AreaUtils.setFromPlace("中国 " + from);
        }

        // When the roles are exchanged, the departure value goes into the "to" slot of the view.
        if (isChangeLocation) {
            animationTextView.setTextTo(from);
        } else {
            animationTextView.setTextFrom(from);
        }
    }

    /**
     * Unlike setFromArea this never writes to AreaUtils; callers store the value first.
     */
    @Override
    public void setToArea(String to, int type) {
        if (!isChangeLocation) {
            animationTextView.setTextTo(to);
        } else {
            animationTextView.setTextFrom(to);
        }

    }

    /**
     * Request code 101 matches SELECT_FROM_AREA and 102 matches SELECT_TO_AREA, so
     * onActivityResult stores the result as departure or arrival. When isChangeLocation is true
     * the tapped field maps to the other side.
     */
    @Override
    public void clickFromText() {
        Intent intent = new Intent().setClass(getContext(), SelectAreaInterActivity.class);
        intent.putExtra("strChosed", "");
        if (isChangeLocation) {
            startActivityForResult(intent, 102);
        } else {
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Swaps only when both fields already hold real places. The stored AreaUtils values are
     * exchanged and the animation redraws the view. When judgeLocation refuses, the swap image is
     * made clickable again so the user can retry.
     */
    @Override
    public void clickImg() {
        if (judgeLocation()) {
            String fromTmp = AreaUtils.getFromPlace();

            AreaUtils.setFromPlace(AreaUtils.getToPlace());
            AreaUtils.setToPlace(fromTmp);
            animationTextView.setCountProgress(0);
            tvAnimator.start();
        } else {
            animationTextView.resetImgClickable();
        }
    }

    @Override
    public void clickToText() {
        Intent intent = new Intent().setClass(getContext(), SelectAreaInterActivity.class);
        intent.putExtra("strChosed", "");
        if (isChangeLocation) {
            startActivityForResult(intent, 101);
        } else {
            startActivityForResult(intent, 102);
        }
    }

    @Override
    public void animationEnd() {
        // 动画结束
    }


    /**
     * A field still showing either placeholder, "出发地" (departure) or "到达地" (arrival), counts as
     * unchosen. The departure field is checked first, so if both are unchosen only the prompt to
     * choose a departure appears.
     */
    private boolean judgeLocation() {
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

    /**
     * Builds the list-screen "type" from the current tab and sub-mode. For example intTop 3 with
     * intGroundType 2 gives "RailType". For combinations outside the cases no extra is added, but
     * the activity is still started.
     */
    private void goToList() {
        Intent intent = new Intent(getContext(), InterLogisActivity.class);
        switch (intTop.get()) {
            case 1:
                switch (intSeaType.get()) {
                    case 1:
                        intent.putExtra("type", "seaType1");
                        break;
                    case 2:
                        intent.putExtra("type", "seaType2");
                        break;
                    case 3:
                        intent.putExtra("type", "seaType3");
                        break;
                }
                break;
            case 2:
                intent.putExtra("type", "airType");
                break;
            case 3:
                switch (intGroundType.get()) {
                    case 1:
                        intent.putExtra("type", "roadType");
                        break;
                    case 2:
                        intent.putExtra("type", "RailType");
                        break;
                }
                break;
        }
        startActivity(intent);
    }

    /**
     * Starts voice input only after the audio permission callback reports it granted; a refusal
     * does nothing here.
     */
    public void doVoice() {
        PermissionUtils.getInstance().permissionCall(requireActivity(), PermissionUtils.Audio,
                PermissionUtils.AudioMsg, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void permissionChange(boolean isOpen) {
                        if (isOpen) {
                            getVoice();
                        }
                    }
                });
    }

    private Iat iat;

    /**
     * The Iat instance is created once and reused; its result listener is set again on every call,
     * replacing the previous one.
     */
    private void getVoice() {
        if (iat == null) {
            iat = new Iat(getContext());
        }
        iat.iatDialog("inter");
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String result) {

                // An empty recognition result ends here without a request, leaving the dialog as
                // it is.
                if (TextUtilWT.isEmpty(result)) {
                    return;
                }

                // The recognised text goes to the server as "text", and "type"=voiceSearch selects
                // the voice-search action.
                HashMap<String, String> maps = new HashMap<>();
                maps.put("text", TextUtilWT.isEmptyString(result));
                maps.put("type", "voiceSearch");

                // Every outcome of the request (error, parsed response, parse failure, network
                // failure) is posted to the handler as a Message. Dialog and UI work therefore run
                // on the handler's thread, which is the thread that created this fragment, because
                // the handler is built with no Looper argument.
                HttpRequest.instance().sendGet("https://android.logistics.example/INTLogistics.ashx", maps, getActivity(), new StringCallBack() {
                    @Override
                    public void onError(int code, String e) {
                        Message message = new Message();
                        message.what = VOICE_FAILED;
                        message.obj = e;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {

                            VoiceBeanInter voiceBean = new Gson().fromJson(response, VoiceBeanInter.class);

                            Message message = new Message();
                            message.what = VOICE_SUCCESS;
                            message.obj = voiceBean;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            Message message = new Message();
                            message.what = VOICE_FAILED;
                            message.obj = e.toString();
                            handler.sendMessage(message);
                        }

                    }

                    // Network failures show a fixed "请检查您的网络！" (please check your network) message
                    // instead of the exception.
                    @Override
                    public void onNetError(Exception e) {
                        Message message = new Message();
                        message.what = VOICE_FAILED;
                        message.obj = "请检查您的网络！";
                        handler.sendMessage(message);
                    }
                });
                LogUtils.LogEInfo("zhefu_home_voice", result);
            }

            // Recognition failures reported by Iat take the same failure path as request errors,
            // closing the dialog and showing the message.
            @Override
            public void failed(String message) {
                Message mag = new Message();
                mag.what = VOICE_FAILED;
                mag.obj = message;
                handler.sendMessage(mag);
            }
        });
    }


    /**
     * voiceHandler语音搜索处理
     */
    private Handler handler = new Handler() {
        // VOICE_SUCCESS unpacks the parsed bean and either searches or shows Iat's failure dialog.
        // VOICE_FAILED closes the dialog and shows msg.obj as a short message, converted to a
        // string with + "". Other codes are ignored.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VOICE_SUCCESS:
                    VoiceBeanInter voiceMap = (VoiceBeanInter) msg.obj;
                    // A result with no searchType is ignored and the dialog stays open. If there
                    // is no place or all four nation and city fields are empty, the failure dialog
                    // is shown instead of searching.
                    if (voiceMap != null && !TextUtilWT.isEmpty(voiceMap.getSearchType())) {
                        // Because && binds tighter than ||, this reads as "no place, or all four
                        // of the from and to nation and city fields empty".
                        if (voiceMap.getPlace() == null || TextUtilWT.isEmpty(voiceMap.getPlace().getFrom().getNation()) && TextUtilWT.isEmpty(voiceMap.getPlace().getFrom().getCity()) && TextUtilWT.isEmpty(voiceMap.getPlace().getTo().getNation()) && TextUtilWT.isEmpty(voiceMap.getPlace().getTo().getCity())) {
                            if (iat != null) {
                                iat.failedDialog();
                            }
                            return;
                        } else {
                            if (iat != null) {
                                iat.disMissDialog();
                            }

                            doSearch(voiceMap.getSearchType(), voiceMap.getPlace());
                        }
                    }
                    break;
                // The iat null check covers messages that arrive when the dialog was never
                // created.
                case VOICE_FAILED:
                    if (iat != null)
                        iat.disMissDialog();
                    showShortString(TextUtilWT.isEmptyString(msg.obj + ""));
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Stores the spoken route and opens the list screen. The spoken search type picks the list;
     * anything unrecognised falls back to the tab currently selected on screen.
     */
    private void doSearch(String type, VoiceBeanInter.PlaceBean place) {
        AreaUtils.setFromPlace(place.getFrom().getNation() + " " + place.getFrom().getCity());
        AreaUtils.setToPlace(place.getTo().getNation() + " " + place.getTo().getCity());
        // The length check skips the update when the city part is missing. For example nation "N"
        // with an empty city is stored as "N ", and "N ".split(" ") yields ["N"] (length 1), so
        // the displayed text keeps its old value.
        if (!TextUtils.isEmpty(AreaUtils.getFromPlace()) && AreaUtils.getFromPlace().split(" ").length > 1) {
            setFromArea(AreaUtils.getFromPlace().split(" ")[1], 0);
        }
        if (!TextUtils.isEmpty(AreaUtils.getToPlace()) && AreaUtils.getToPlace().split(" ").length > 1) {
            setToArea(AreaUtils.getToPlace().split(" ")[1], 0);
        }
        Intent intent = new Intent(getContext(), InterLogisActivity.class);
        // Maps the server's transport names to list types: LCL sea freight ("海运拼箱") → seaType2,
        // FCL sea freight ("海运整箱") → seaType1, bulk sea cargo ("海运散杂") → seaType3, air ("空运") →
        // airType, land road ("陆运公路") → roadType, land rail ("陆运铁路") → RailType.
        switch (type) {
            case "海运拼箱":
                intent.putExtra("type", "seaType2");
                break;
            case "海运整箱":
                intent.putExtra("type", "seaType1");
                break;
            case "海运散杂":
                intent.putExtra("type", "seaType3");
                break;
            case "空运":
                intent.putExtra("type", "airType");
                break;
            case "陆运公路":
                intent.putExtra("type", "roadType");
                break;
            case "陆运铁路":
                intent.putExtra("type", "RailType");
                break;
            // Same tab-based mapping as goToList.
            default:
                switch (intTop.get()) {
                    case 1:
                        switch (intSeaType.get()) {
                            case 1:
                                intent.putExtra("type", "seaType1");
                                break;
                            case 2:
                                intent.putExtra("type", "seaType2");
                                break;
                            case 3:
                                intent.putExtra("type", "seaType3");
                                break;
                        }
                        break;
                    case 2:
                        intent.putExtra("type", "airType");
                        break;
                    case 3:
                        switch (intGroundType.get()) {
                            case 1:
                                intent.putExtra("type", "roadType");
                                break;
                            case 2:
                                intent.putExtra("type", "RailType");
                                break;
                        }
                        break;
                }
                break;
        }

        startActivity(intent);
    }

    /**
     * Builds parallel lists of image URLs and page URLs, so that a banner's click index finds its
     * target. A null or empty list leaves both lists empty.
     */
    @Override
    public void setBanner(List<BannerNewBean> banners) {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> pageUrlsList = new ArrayList<>();
        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                list.add(banners.get(i).getImageUrl());
                pageUrlsList.add(banners.get(i).getPageUrl());
            }
        }
        // The carousel reports a 1-based index, hence index - 1. For example a click on the first
        // banner gives index 1 and reads pageUrlsList.get(0). Clicks are handled only while
        // picturesAutoRun.isCycle() returns true.
        PicturesAutoRun.ImageCycViewListener mAdCycViewListener = (imageURL, index, view) -> {
            if (picturesAutoRun.isCycle()) {
                // Dispatch order matters: the exact "native_Invite" match first, then substring
                // matches for "WeChatMP" and "native_sendInterGoods". Any other non-empty URL
                // opens in WebActivity.
                String pUrl = pageUrlsList.get(index - 1);
                if (pUrl.equals("native_Invite")) {
                    ActivityUtils.startAdPageOrLogin(getActivity());
                } else if (pUrl.contains("WeChatMP")) {
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                    StatService.onEvent(getActivity(), "click_miniprogeam", "首页banner小程序", 1);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINIPROGRAM_ID"; // 填小程序原始id
                    req.path = pUrl.substring(pUrl.indexOf("//") + 2);////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                } else if (pUrl.contains("native_sendInterGoods")) {
                    // The publish screen opens, with intentType "inter", only when
                    // ActivityUtils.gotoLoginActivity returns false.
                    if (!ActivityUtils.gotoLoginActivity(mActivity)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("intentType", "inter");
                        intent.putExtras(bundle);
                        intent.setClass(getContext(), PublishNewGoodActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // Position and link are both passed to WebActivity as String extras.
                    if (!TextUtilWT.isEmpty(pUrl)) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("position", "" + (index - 1));
                        bundle.putSerializable("linkUrl", "" + pageUrlsList.get(index - 1));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        };
        // The banner result can arrive after the fragment is destroyed; in that case the carousel
        // is not touched.
        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        picturesAutoRun.setData(list, 2000, mAdCycViewListener);
    }

    /**
     * One response fills all three lists, so the list is marked as fully loaded and load-more is
     * turned off until the next pull-to-refresh turns it back on.
     */
    @Override
    public void setListHome(InterListHomeBean bean) {
        adapterSea.setListSea(bean.getShippingFCLList());
        adapterAir.setListAir(bean.getAirTransportList());
        // The land list is filled from the rail entries of the response.
        adapterLand.setListLand(bean.getRailTransports());
        binding.setIsLoadAll(true);
        smartLayout.setEnableLoadMore(false);
    }

    /**
     * The per-mode list and detail callbacks of IInterLogisView have empty bodies here; this
     * screen shows only the combined home list from setListHome.
     */
    @Override
    public void setListSeaFCL(List<InterSeaFCLBean> list, boolean isLoadAll) {

    }

    @Override
    public void setListSeaFCLDetial(InterSeaFCLDetailBean fclDetailBean) {

    }

    @Override
    public void setListSeaLCL(List<InterSeaLCLBean> list, boolean isLoadAll) {

    }

    @Override
    public void setListSeaLCLDetial(InterSeaLCLDetailBean lclDetailBean) {

    }

    @Override
    public void setListSeaBulk(List<InterSeaBulkBean> list, boolean isLoadAll) {

    }

    @Override
    public void setListSeaBulkDetail(InterSeaBulkDetailBean bulkDetailBean) {

    }

    @Override
    public void setListAir(List<InterAirListBean> listBeans, boolean isLoadAll) {

    }

    @Override
    public void setListAirDetail(InterAirDetailBean airDetailBean) {

    }

    @Override
    public void setListRoad(List<InterRoadListBean> listBeans, boolean isLoadAll) {

    }

    @Override
    public void setListRoadDetail(InterRoadDetailBean roadDetailBean) {

    }

    @Override
    public void setListRail(List<InterRailListBean> listBeans, boolean isLoadAll) {

    }

    @Override
    public void setListRailDetail(InterRailDeTailBean railDeTailBean) {

    }

    /**
     * Called when a load finishes; a running refresh is finished first, otherwise a running
     * load-more, and if neither is active nothing happens.
     */
    @Override
    public void dismissHeaderFooter() {
        if (smartLayout.isRefreshing()) {
            smartLayout.finishRefresh();
        } else if (smartLayout.isLoading()) {
            smartLayout.finishLoadMore();
        }
    }

    /**
     * Results come from SelectAreaInterActivity, started by clickFromText and clickToText. A
     * cancelled result or an empty "countryName" leaves the stored places unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_FROM_AREA:
                if (resultCode == Activity.RESULT_OK) {
                    // countryName arrives as "nation city" and is stored whole, and the view shows
                    // the part after the space, as onResume does.
                    String from = data.getStringExtra("countryName");
                    if (!TextUtilWT.isEmpty(from)) {
                        AreaUtils.setFromPlace(from);
                        setFromArea(AreaUtils.getFromPlace().split(" ")[1], 0);
                    }
                }
                break;
            case SELECT_TO_AREA:
                if (resultCode == Activity.RESULT_OK) {
                    String to = data.getStringExtra("countryName");
                    if (!TextUtilWT.isEmpty(to)) {
                        AreaUtils.setToPlace(to);
                        setToArea(AreaUtils.getToPlace().split(" ")[1], 0);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts true and is cleared by the first onResume.
     */
    private boolean isFirst = true;

    /**
     * Receives layout clicks via binding.setOnclick, each button passing a fixed type code.
     */
    public class OnClick {
        /**
         * Codes 1 to 3 set both the top tab and the list below it. Codes 11 to 13 change only the
         * list. Codes 4 to 6 and 14 to 15 set sub-modes, 9 starts voice input, and 10 and 16 open
         * the list screen.
         */
        public void onClick(int type) {
            switch (type) {
                case 1://海运
                    intTop.set(1);
                    // The adapter is replaced only when the visible list changes, so tapping the
                    // current tab again does not reset its RecyclerView.
                    if (intBottom.get() != 1) {
                        intBottom.set(1);
                        recyclerView.setAdapter(adapterSea);
                    }
                    break;
                case 2://空运
                    intTop.set(2);
                    if (intBottom.get() != 2) {
                        intBottom.set(2);
                        recyclerView.setAdapter(adapterAir);
                    }
                    break;
                case 3://陆运
                    intTop.set(3);
                    if (intBottom.get() != 3) {
                        intBottom.set(3);
                        recyclerView.setAdapter(adapterLand);
                    }
                    break;
                case 4://整柜
                    intSeaType.set(1);
                    break;
                case 5://拼柜
                    intSeaType.set(2);
                    break;
                case 6://散杂货
                    intSeaType.set(3);
                    break;
                case 9://语音
                    doVoice();
                    break;
                case 10://更多货源
                    goToList();
                    break;
                // Switches the list under the tabs without changing intTop, so the list shown and
                // the tab that goList and doSearch read can differ.
                case 11://更多货源 海运
                    if (intBottom.get() != 1) {
                        intBottom.set(1);
                        recyclerView.setAdapter(adapterSea);
                    }
                    break;
                case 12://更多货源 空运
                    if (intBottom.get() != 2) {
                        intBottom.set(2);
                        recyclerView.setAdapter(adapterAir);
                    }
                    break;
                case 13://更多货源 陆运
                    if (intBottom.get() != 3) {
                        intBottom.set(3);
                        recyclerView.setAdapter(adapterLand);
                    }
                    break;
                // Road and rail only set intGroundType; they take effect when goToList or the
                // doSearch fallback reads it.
                case 14://陆运公路
                    intGroundType.set(1);
                    break;
                case 15://陆运铁路
                    intGroundType.set(2);
                    break;
                case 16://跳转陆运列表
                    goToList();
                    break;

            }
        }
    }
}
