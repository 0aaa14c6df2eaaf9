/*
 * Shows a paged list of international air-freight offers: a pull-to-refresh layout and a
 * RecyclerView adapter are driven by an InterLogisPresenter, which loads pages and answers through
 * the view callbacks setListAir and dismissHeaderFooter. Origin and destination come from places
 * stored in AreaUtils, from the area picker through onActivityResult, or from a voice query. For
 * voice, the recognized text is sent to a backend and the parsed reply is posted to a Handler. The
 * Handler sets the presenter's places and either reloads this list or switches the host activity
 * to its land or sea list through static calls. The same Handler also alternates the voice icon
 * between an animated and a still image while the fragment is visible.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.SelectAreaInterActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.InterLogisActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.adapter.InterLogisAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.presenter.InterLogisPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.view.IInterLogisView;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.databinding.FragmentInterSeaListBinding;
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
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

import java.util.HashMap;
import java.util.List;

/**
 * description: 国际物流航空
 */
public class InterLogisAirFragment extends BaseFragment implements IInterLogisView {

    /**
     * Request codes for the area picker; onActivityResult uses them to decide whether the returned
     * place becomes the origin or the destination.
     */
    private final static int SELECT_FROM_AREA = 1;
    private final static int SELECT_TO_AREA = 2;
    /**
     * Handler message codes: the two voice codes carry a parsed reply or an error text in msg.obj,
     * and the two image codes drive the voice icon cycle.
     */
    private static final int VOICE_SUCCESS = 101;
    private static final int VOICE_FAILED = 102;
    private static final int CHANGE_IMG_GIF = 103;
    private static final int CHANGE_IMG_PNG = 104;
    FragmentInterSeaListBinding binding;
    private View rootView;
    private FrameLayout flContent;
    private RecyclerView recyclerView;
    protected SmartRefreshLayout smartLayout;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private InterLogisPresenter presenter;
    private InterLogisAdapter adapterAir;
    /**
     * Holds the number last passed to PhoneUtils.callPhone.
     */
    private String phoneNumBer = "";
    /**
     * Written by setUserVisibleHint; once it is false, the icon cycle stops rescheduling itself.
     */
    private boolean isVisible = false;
    private ImageView imgVoice;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment; the network and recognizer callbacks only post messages here and
     * never touch views themselves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VOICE_SUCCESS:
                    VoiceBeanInter voiceBeanInter = (VoiceBeanInter) msg.obj;
                    // A reply that is null or has no search type is ignored, and the recognizer
                    // dialog is left as it is.
                    if (voiceBeanInter != null && !TextUtilWT.isEmpty(voiceBeanInter.getSearchType())) {
                        // Because && binds tighter than ||, the failed dialog shows when place is
                        // null or all four fields are empty; a reply with only a destination city,
                        // for example, still goes on to doSearch.
                        if (voiceBeanInter.getPlace() == null ||
                                TextUtilWT.isEmpty(voiceBeanInter.getPlace().getFrom().getNation()) &&
                                TextUtilWT.isEmpty(voiceBeanInter.getPlace().getFrom().getCity()) &&
                                TextUtilWT.isEmpty(voiceBeanInter.getPlace().getTo().getNation()) &&
                                TextUtilWT.isEmpty(voiceBeanInter.getPlace().getTo().getCity())) {
                            if (iat != null) {
                                iat.failedDialog();
                            }
                            return;
                        }
                        // The dialog is closed before searching, so the list reload is not hidden
                        // behind it.
                        if (iat != null) {
                            iat.disMissDialog();
                        }
                        //分别是起点国家、城市、终点的国家、城市
                        doSearch(voiceBeanInter.getSearchType(), voiceBeanInter.getPlace());
                    }
                    break;
                case VOICE_FAILED:
                    if (iat != null) {
                        iat.disMissDialog();
                    }
                    // msg.obj holds the text set by whichever failure callback posted the message.
                    showShortString(TextUtilWT.isEmptyString(msg.obj + ""));
                    break;
                // Icon cycle: the GIF shows for 3 s, then the PNG for 30 s, then it repeats; the
                // chain ends for good once the activity is destroyed or the fragment is hidden,
                // and only onCreateView starts it.
                case CHANGE_IMG_GIF:
                    //每30秒
                    if (!ActivityUtils.isDestroy(getActivity()) && isVisible) {
                        Glide.with(getContext()).load(R.drawable.icon_voice_home_gif).into(imgVoice);
                        handler.sendEmptyMessageDelayed(CHANGE_IMG_PNG, 3000);
                    }
                    break;
                case CHANGE_IMG_PNG:
                    if (!ActivityUtils.isDestroy(getActivity()) && isVisible) {
                        imgVoice.setImageResource(R.drawable.icon_voice_list);
                        handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 30000);
                    }
                    break;
            }
        }
    };
    /**
     * Speech recognizer wrapper, created lazily by getVoice and reused afterwards.
     */
    private Iat iat;
    /**
     * Lets onResume skip the first resume, so the adapter is only redrawn when the user comes back
     * to the fragment.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inter_sea_list, container, false);
        rootView = binding.getRoot();
        // OnClick receives the integer click codes that the layout passes for origin, destination
        // and voice.
        binding.setOnclick(new OnClick());
        binding.setShowType(false);
        initView();
        // Starts the icon cycle 3 s after the view exists; initData runs after initView because it
        // creates the presenter, which the refresh listeners only reach when they fire.
        handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 3000);
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            // Redraws the existing rows on return, for example from the dialer or the area picker.
            adapterAir.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        imgVoice = rootView.findViewById(R.id.img_voice);
        smartLayout = rootView.findViewById(R.id.smartLayout);
        header = rootView.findViewById(R.id.huo_head);
        footer = rootView.findViewById(R.id.huo_foot);
        // The presenter answers a refresh with setListAir(data, false) and a load-more with paged
        // data; dismissHeaderFooter then stops the spinner.
        smartLayout.setEnableRefresh(true);
        smartLayout.setEnableLoadMore(true);
        smartLayout.setRefreshHeader(header);
        smartLayout.setRefreshFooter(footer);
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                presenter.reFreshAir();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 加载更多
                presenter.onLoadAir();
            }
        });
        flContent = rootView.findViewById(R.id.fl_inter_sea_logis);
        recyclerView = rootView.findViewById(R.id.rec_inter_sea_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterAir = new InterLogisAdapter(getContext(), 4);
        adapterAir.setOnClickListener(new InterLogisAdapter.onClickListener() {
            @Override
            public void onCallPhone(String strPhone) {
                //打电话
                if (ActivityUtils.gotoLoginActivity(getActivity())) {
                    return;
                }
                phoneNumBer = strPhone;
                PhoneUtils.callPhone(requireActivity(), phoneNumBer);
            }
        });
        recyclerView.setAdapter(adapterAir);

    }

    @Override
    protected void initData() {
        // The host intent must carry a "type" extra, because switching on a null String throws a
        // NullPointerException.
        String type = getActivity().getIntent().getStringExtra("type");
        presenter = new InterLogisPresenter(getContext(), this);
        // Maps the six known type strings to 0 to 5; for example, "airType" gives 5. Any other
        // string leaves the list empty until the user pulls to refresh.
        int sonType;
        switch (type) {
            case "seaType1":
                //整箱
                sonType = 0;
                break;
            case "seaType2":
                //拼箱
                sonType = 1;
                break;
            case "seaType3":
                //散杂
                sonType = 2;
                break;
            case "roadType":
                //公路
                sonType = 3;
                break;
            case "RailType":
                //铁路
                sonType = 4;
                break;
            case "airType":
                //空运
                sonType = 5;
                break;
            default:
                sonType = -1;
                break;
        }
        if (sonType == 0 || sonType == 1 || sonType == 2 || sonType == 3 || sonType == 4 || sonType == 5) {
            checkIntentExtra();
            presenter.reFreshAir();
        }
    }

    /**
     * Stored places have the form "nation city" split on a space, so each must contain a space.
     * For example, "泰国 曼谷" calls setStrFrom("泰国", "曼谷", 2) and shows 曼谷 as the origin label.
     */
    private void checkIntentExtra() {
        if (!TextUtilWT.isEmpty(AreaUtils.getFromPlace())) {
            presenter.setStrFrom(AreaUtils.getFromPlace().split(" ")[0], AreaUtils.getFromPlace().split(" ")[1], 2);
            setFromArea(AreaUtils.getFromPlace().split(" ")[1], 0);
        }
        if (!TextUtilWT.isEmpty(AreaUtils.getToPlace())) {
            presenter.setStrTo(AreaUtils.getToPlace().split(" ")[0], AreaUtils.getToPlace().split(" ")[1], 2);
            setToArea(AreaUtils.getToPlace().split(" ")[1], 0);
        }
    }

    /**
     * Re-reads the stored AreaUtils places and reloads the air list; the data argument is not
     * read.
     */
    public void doVoiceSearch(String data) {
        checkIntentExtra();
        presenter.reFreshAir();
    }

    /**
     * 语音搜索
     */
    private void doSearch(String searchType, VoiceBeanInter.PlaceBean place) {
        // Without a spoken origin nation, the origin becomes 中国 plus the presenter's current
        // origin city with every 市 removed; for example, "上海市" becomes "上海".
        if (!TextUtilWT.isEmpty(place.getFrom().getNation())) {
            presenter.setStrFrom(place.getFrom().getNation(), place.getFrom().getCity(), 2);
        } else {
            presenter.setStrFrom("中国", presenter.getFromArea().getShi().replace("市", ""), 2);
        }
        // The destination is replaced only when both nation and city were recognized; otherwise
        // the previous destination stays.
        if (!TextUtilWT.isEmpty(place.getTo().getNation()) && !TextUtilWT.isEmpty(place.getTo().getCity())) {
            presenter.setStrTo(place.getTo().getNation(), place.getTo().getCity(), 2);
        }

        // Maps the spoken category to a code. For air (3) and unknown (6), this list reloads; for
        // land (4, 5) and sea (0, 1, 2), the host switches tabs. For an unrecognized category
        // (-1), the places are already set but nothing reloads.
        int type;
        switch (searchType) {
            case "空运":
                type = 3;
                break;
            case "陆运铁路":
                type = 5;
                break;
            case "陆运公路":
                type = 4;
                break;
            case "海运整箱":
                type = 0;
                break;
            case "海运拼箱":
                type = 1;
                break;
            case "海运散杂":
                type = 2;
                break;
            case "unknown":
                type = 6;
                break;
            default:
                type = -1;
                break;
        }
        switch (type) {
            case 3:
                //切换空运
                presenter.reFreshAir();
                // The other tabs are updated through static calls on the host activity and receive
                // the same spoken category.
                InterLogisActivity.flushLandList(searchType);
                InterLogisActivity.flushSeaList(searchType);
                break;
            case 5:
            case 4:
                //陆运
                InterLogisActivity.turnToLandList(searchType);
                InterLogisActivity.flushAirList(searchType);
                InterLogisActivity.flushSeaList(searchType);
                break;
            case 0:
            case 1:
            case 2:
                //海运
                InterLogisActivity.turnToSeaList(searchType);
                InterLogisActivity.flushAirList(searchType);
                InterLogisActivity.flushLandList(searchType);
                break;
            case 6:
                presenter.reFreshAir();
                InterLogisActivity.flushLandList(searchType);
                InterLogisActivity.flushSeaList(searchType);
                //search type没找到
                break;
        }
    }

    /**
     * Recording starts only after the audio permission is granted; if it is denied, nothing
     * happens.
     */
    public void doVoice() {
        PermissionUtils.getInstance().permissionCall(requireActivity(),
                PermissionUtils.Audio,
                PermissionUtils.AudioMsg, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void permissionChange(boolean isGranted) {
                        if (isGranted) {
                            getVoice();
                        }
                    }
                });
    }

    private void getVoice() {
        if (iat == null) {
            iat = new Iat(getContext());
        }
        iat.iatDialog("inter");
        //iat回调
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String result) {
                // An empty recognition result returns without closing the dialog.
                if (TextUtilWT.isEmpty(result)) {
                    return;
                }
                // The recognized text goes out as "text" with type "voiceSearch" in a GET request;
                // the reply is parsed into VoiceBeanInter and handled on the Handler.
                HashMap<String, String> param = new HashMap<>();
                param.put("text", TextUtilWT.isEmptyString(result));
                param.put("type", "voiceSearch");

                //网络请求
                HttpRequest.instance().sendGet("https://android.logistics.example/INTLogistics.ashx", param, this, new StringCallBack() {
                    @Override
                    public void onError(int errorCode, String e) {
                        // All three failure paths post VOICE_FAILED, so the Handler always closes
                        // the dialog and shows a toast.
                        Message msg = new Message();
                        msg.what = VOICE_FAILED;
                        msg.obj = e;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // json转实体
                            VoiceBeanInter jsonBean = new Gson().fromJson(response, VoiceBeanInter.class);
                            Message message = new Message();
                            message.what = VOICE_SUCCESS;
                            message.obj = jsonBean;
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
                        // A network fault shows a fixed message instead of the exception text.
                        message.obj = "请检查您的网络！";
                        handler.sendMessage(message);
                    }
                });
                // Logs the recognized text right after the request is queued, before any response
                // arrives.
                LogUtils.LogEInfo("zhefu_home_voice", result);
            }

            @Override
            public void failed(String message) {
                // Recognizer errors follow the same failure path as network errors.
                Message msg = new Message();
                msg.what = VOICE_FAILED;
                msg.obj = message;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //用户是否可见
        this.isVisible = isVisibleToUser;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns "countryName" as "nation city", for example "日本 东京". The air list
        // reloads, and the land and sea tabs are flushed with an empty type so they follow the new
        // place.
        switch (requestCode) {
            case SELECT_FROM_AREA:
                if (resultCode == Activity.RESULT_OK) {
                    String strData = data.getStringExtra("countryName");
                    if (!TextUtilWT.isEmpty(strData)) {
                        String[] splitStr = strData.split(" ");
                        presenter.setStrFrom(splitStr[0], splitStr[1], 2);
                        presenter.reFreshAir();
                        InterLogisActivity.flushLandList("");
                        InterLogisActivity.flushSeaList("");
                    }
                }
                break;
            case SELECT_TO_AREA:
                if (resultCode == Activity.RESULT_OK) {
                    String strData = data.getStringExtra("countryName");
                    if (!TextUtilWT.isEmpty(strData)) {
                        String[] splitStr = strData.split(" ");
                        presenter.setStrTo(splitStr[0], splitStr[1], 2);
                        presenter.reFreshAir();
                        InterLogisActivity.flushLandList("");
                        InterLogisActivity.flushSeaList("");
                    }
                }
                break;
        }
    }

    @Override
    public void setFromArea(String strArea, int type) {
        //出发城市
        if (!TextUtilWT.isEmpty(strArea)) {
            // 胡志明显示为胡志明市
            if (strArea.equals("胡志明")) {
                binding.setFromArea(strArea + "市");
            } else {
                binding.setFromArea(strArea);
            }
        }
    }

    @Override
    public void setToArea(String strArea, int type) {
        //目的城市
        if (!TextUtilWT.isEmpty(strArea)) {
            // 胡志明显示为胡志明市
            if (strArea.equals("胡志明")) {
                binding.setToArea(strArea + "市");
            } else {
                binding.setToArea(strArea);
            }
        }
    }

    @Override
    public void setListAir(List<InterAirListBean> data, boolean isPull) {
        //空运列表
        if (data != null && data.size() <= 6 && !isPull) {
            adapterAir.setNoMore(false);
            smartLayout.setNoMoreData(true);
        } else {
            // Any other page under 10 rows, including a short load-more page, ends paging:
            // load-more is disabled and only a later refresh can turn it back on through
            // setEnableLoadMore(true) and setNoMoreData(false).
            if (data != null && data.size() < 10) {
                adapterAir.setNoMore(true);
                smartLayout.finishLoadMoreWithNoMoreData();
                smartLayout.setEnableLoadMore(false);
            } else {
                adapterAir.setNoMore(false);
                smartLayout.setEnableLoadMore(true);
                smartLayout.setNoMoreData(false);
            }
        }
        // Load-more appends to the adapter's current list and hides the footer while the combined
        // list has at most 4 rows. A refresh replaces the list, shows the empty hint when there
        // are no rows, and scrolls to the top.
        if (isPull) {
            List<InterAirListBean> listAirOld = adapterAir.getListAirList();
            listAirOld.addAll(data);
            if (listAirOld.size() <= 4) {
                adapterAir.setNoMore(false);
            }
            adapterAir.setListAirList(listAirOld);
        } else {
            adapterAir.setListAirList(data);
            if (data == null || data.size() == 0) {
                showNoDataHint(flContent, getContext().getString(R.string.empty_list_show), null, null);
            }
            recyclerView.scrollToPosition(0);
        }

    }

    /**
     * Only one indicator is finished per call, and refresh is checked first.
     */
    @Override
    public void dismissHeaderFooter() {
        //隐藏刷新、加载
        if (smartLayout.isRefreshing()) {
            smartLayout.finishRefresh();
        } else if (smartLayout.isLoading()) {
            smartLayout.finishLoadMore();
        }
    }

    /**
     * The callbacks from here down are part of IInterLogisView but are empty, because this
     * fragment only shows the air list.
     */
    @Override
    public void setBanner(List<BannerNewBean> data) {
        //顶部广告栏
    }

    @Override
    public void setListHome(InterListHomeBean data) {

    }

    @Override
    public void setListSeaLCL(List<InterSeaLCLBean> data, boolean isPull) {

    }

    @Override
    public void setListSeaLCLDetial(InterSeaLCLDetailBean data) {

    }

    @Override
    public void setListSeaFCL(List<InterSeaFCLBean> data, boolean isPull) {

    }

    @Override
    public void setListSeaFCLDetial(InterSeaFCLDetailBean data) {

    }

    @Override
    public void setListSeaBulk(List<InterSeaBulkBean> data, boolean isPull) {

    }

    @Override
    public void setListSeaBulkDetail(InterSeaBulkDetailBean data) {

    }

    @Override
    public void setListRail(List<InterRailListBean> data, boolean isPull) {

    }

    @Override
    public void setListRailDetail(InterRailDeTailBean data) {

    }

    @Override
    public void setListRoad(List<InterRoadListBean> data, boolean isPull) {

    }

    @Override
    public void setListRoadDetail(InterRoadDetailBean data) {

    }

    @Override
    public void setListAirDetail(InterAirDetailBean data) {

    }

    /**
     * Click codes 1 and 2 open the area picker with no preselection, and their results return
     * through onActivityResult; code 4 starts voice search; any other code is ignored.
     */
    public class OnClick implements FragmentOnClick {

        @Override
        public void onClick(int type) {
            switch (type) {
                case 1:
                    //出发地
                    Intent intent1 = new Intent().setClass(getContext(), SelectAreaInterActivity.class);
                    intent1.putExtra("strChosed", "");
                    startActivityForResult(intent1, SELECT_FROM_AREA);
                    break;
                case 2:
                    //目的地
                    Intent intent2 = new Intent().setClass(getContext(), SelectAreaInterActivity.class);
                    intent2.putExtra("strChosed", "");
                    startActivityForResult(intent2, SELECT_TO_AREA);
                    break;
                case 4:
                    //语音
                    doVoice();
                    break;
            }

        }
    }

}
