/*
 * Shows the land freight listings of a logistics screen, switching between a road list and a rail
 * list held in two adapters, with the current choice kept in landType. The presenter fetches pages
 * and calls back into the view setters, and only the road and rail list setters do any work here.
 * Refresh, load-more, the area pickers, the type popup and voice search each update the
 * presenter's places or landType and then ask it to refresh. Voice results and errors reach the UI
 * through a Handler, which also runs a looping voice icon animation. initData must follow
 * initView, because it attaches the adapters built there, and the listeners set in initView call
 * the presenter that initData creates.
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
import android.widget.PopupWindow;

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
import com.velmenex.asproject.wutonglogics.autoview.autopopupwindow.InterSeaPopupWindow;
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

public class InterLogisLandFragment extends BaseFragment implements IInterLogisView {

    //选择地区的请求码
    private static final int SELECT_FROM_AREA = 1;
    private static final int SELECT_TO_AREA = 2;

    /**
     * Handler message codes: the first two carry a voice search result or error, and the last two
     * alternate the voice icon between its animated and still images.
     */
    private static final int VOICE_SUCCESS = 101;
    private static final int VOICE_FAILED = 102;
    private static final int CHANGE_IMG_GIF = 103;
    private static final int CHANGE_IMG_PNG = 104;

    /**
     * Data binding for the layout; it holds the click handler, the selected transport type and the
     * from and to area labels.
     */
    FragmentInterSeaListBinding binding;

    private View rootView;

    private View viewLine;
    private View vShadow;

    private ImageView imgVoice;//语音搜索
    protected SmartRefreshLayout smartLayout;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private FrameLayout flContent;
    private RecyclerView recyclerView;

    /**
     * Holds the number most recently passed to a dial request from either adapter.
     */
    private String phoneNumBer = "";
    /**
     * Updated from setUserVisibleHint; the icon animation steps in the handler only run while this
     * is true.
     */
    private boolean isVisible = false;//当前页是否可见

    /**
     * Takes one of two values, "公路" (road) or "铁路" (rail). It picks the adapter shown and which
     * presenter refresh and load-more calls run, and the value that starts here matches the
     * adapter attached in initView.
     */
    private String landType = "公路";
    private InterLogisAdapter adapterLand1;
    private InterLogisAdapter adapterLand2;
    private InterSeaPopupWindow interLandPopupWindow;
    private InterLogisPresenter presenter;

    private Iat iat;
    /**
     * Built with the no-argument constructor, so messages are handled on the Looper that was
     * current when the fragment was constructed. The network callbacks in getVoice only post
     * messages here and never touch views themselves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VOICE_SUCCESS:
                    // A place that is given must carry both from and to.
                    VoiceBeanInter bean = (VoiceBeanInter) msg.obj;
                    // An empty result or one with no search type is dropped, and the voice dialog
                    // is left open.
                    if (bean != null && !TextUtilWT.isEmpty(bean.getSearchType())) {
                        // The search goes ahead when the place is present and at least one of
                        // from-nation, from-city, to-nation or to-city is non-empty. For example,
                        // a result with only a to-city set still dismisses the dialog and
                        // searches.
                        if (bean.getPlace() != null && (!TextUtilWT.isEmpty(bean.getPlace().getFrom().getNation()) || !TextUtilWT.isEmpty(bean.getPlace().getFrom().getCity()) ||
                                !TextUtilWT.isEmpty(bean.getPlace().getTo().getNation()) || !TextUtilWT.isEmpty(bean.getPlace().getTo().getCity()))) {
                            if (iat != null) {
                                iat.disMissDialog();
                            }
                            doSearch(bean.getSearchType(), bean.getPlace());
                        } else {
                            if (iat != null) {
                                // The place is missing or all four fields are empty, so the
                                // recognizer dialog switches to its failure state instead of
                                // closing.
                                iat.failedDialog();
                            }
                        }
                    }
                    break;
                case VOICE_FAILED:
                    if (iat != null) {
                        iat.disMissDialog();
                    }
                    // Concatenating with "" turns the message object into text, so a null error
                    // prints as "null" rather than throwing.
                    showShortString(TextUtilWT.isEmptyString("" + msg.obj));
                    break;
                // The GIF shows for 3 seconds and then CHANGE_IMG_PNG is queued. The still image
                // then stays for 30 seconds before the GIF returns, so the icon animates 3 seconds
                // out of every 33.
                case CHANGE_IMG_GIF:
                    // Each step reschedules the next one only while the activity is alive and the
                    // page is visible. Once a step finds either condition false, no further step
                    // is queued from here.
                    if (!ActivityUtils.isDestroy(getActivity())) {
                        if (isVisible) {//在本界面所进行的操作
                            Glide.with(getContext()).load(R.drawable.icon_voice_home_gif).into(imgVoice);
                            handler.sendEmptyMessageDelayed(CHANGE_IMG_PNG, 3000);
                        }
                    }
                    break;
                case CHANGE_IMG_PNG:
                    if (!ActivityUtils.isDestroy(getActivity())) {
                        if (isVisible) {
                            imgVoice.setImageResource(R.drawable.icon_voice_list);
                            handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 30000);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Builds the view in a fixed order: binding and click handler, initial type label, views and
     * adapters, the first icon animation step in 3 seconds, and then the first data load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inter_sea_list, container, false);
        rootView = binding.getRoot();
        binding.setOnclick(new OnClick());
        binding.setShowType(true);
        binding.setGoodsType(landType);
        initView();
        handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 3000);
        initData();
        return rootView;
    }

    /**
     * Finds the views, wires pull-to-refresh and load-more to the presenter call that matches
     * landType, and creates both list adapters. The road adapter is attached first.
     */
    @Override
    protected void initView() {
        viewLine = binding.getRoot().findViewById(R.id.view_line);
        vShadow = binding.getRoot().findViewById(R.id.v_shadow);

        imgVoice = rootView.findViewById(R.id.img_voice);

        smartLayout = rootView.findViewById(R.id.smartLayout);
        header = rootView.findViewById(R.id.huo_head);
        footer = rootView.findViewById(R.id.huo_foot);
        smartLayout.setEnableRefresh(true);
        smartLayout.setEnableLoadMore(true);
        smartLayout.setRefreshHeader(header);
        smartLayout.setRefreshFooter(footer);

        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Any landType other than the two known values ignores the gesture, and the
                // refresh header is left for dismissHeaderFooter to close.
                switch (landType) {
                    case "公路":
                        presenter.reFreshRoad();
                        break;
                    case "铁路":
                        presenter.reFreshRail();
                        break;
                    default:
                        break;
                }
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                switch (landType) {
                    case "公路":
                        presenter.onLoadRoad();
                        break;
                    case "铁路":
                        presenter.onLoadRail();
                        break;
                    default:
                        break;
                }
            }
        });

        flContent = rootView.findViewById(R.id.fl_inter_sea_logis);
        recyclerView = rootView.findViewById(R.id.rec_inter_sea_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The road list adapter. Its dial callback sends a user who is not logged in to the login
        // screen and returns without calling; otherwise it stores the number and dials it.
        adapterLand1 = new InterLogisAdapter(getContext(), 5);
        adapterLand1.setOnClickListener(new InterLogisAdapter.onClickListener() {
            @Override
            public void onCallPhone(String phoneNumber) {
                if (ActivityUtils.gotoLoginActivity(getActivity())) {
                    return;
                }
                phoneNumBer = phoneNumber;
                PhoneUtils.callPhone(requireActivity(), phoneNumBer);
            }
        });
        // The rail list adapter, with the same login check before dialing.
        adapterLand2 = new InterLogisAdapter(getContext(), 6);
        adapterLand2.setOnClickListener(new InterLogisAdapter.onClickListener() {
            @Override
            public void onCallPhone(String phoneNumber) {
                if (ActivityUtils.gotoLoginActivity(getActivity())) {
                    return;
                }
                phoneNumBer = phoneNumber;
                PhoneUtils.callPhone(requireActivity(), phoneNumBer);
            }
        });

        recyclerView.setAdapter(adapterLand1);
    }


    /**
     * Reads the "type" extra from the host activity's intent. Rail shows the rail list; road and
     * every sea and air type fall through to the road list. Any other value leaves the road
     * adapter from initView and loads nothing.
     */
    @Override
    protected void initData() {
        String type = getActivity().getIntent().getStringExtra("type");
        // The presenter is created before checkIntentExtra, which writes the saved places into it,
        // and before the first refresh.
        presenter = new InterLogisPresenter(getContext(), this);
        switch (type) {
            case "seaType1":
            case "seaType2":
            case "seaType3":
            case "airType":
            case "roadType"://公路
                landType = "公路";
                binding.setGoodsType(landType);
                checkIntentExtra();
                recyclerView.setAdapter(adapterLand1);
                presenter.reFreshRoad();
                break;
            case "RailType"://铁路
                landType = "铁路";
                binding.setGoodsType(landType);
                checkIntentExtra();
                recyclerView.setAdapter(adapterLand2);
                presenter.reFreshRail();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the saved from and to places from AreaUtils into the presenter and the header labels.
     * Each place is read as "nation city" split on a space; for example, "A B" sets nation "A" and
     * city "B", and the label shows "B". An empty saved place leaves that side unchanged.
     */
    private void checkIntentExtra() {
        if (!TextUtilWT.isEmpty(AreaUtils.getFromPlace())) {
            // The third argument passed to setStrFrom and setStrTo is always 3 in this class.
            presenter.setStrFrom(AreaUtils.getFromPlace().split(" ")[0], AreaUtils.getFromPlace().split(" ")[1], 3);
            setFromArea(AreaUtils.getFromPlace().split(" ")[1], 0);
        }
        if (!TextUtilWT.isEmpty(AreaUtils.getToPlace())) {
            presenter.setStrTo(AreaUtils.getToPlace().split(" ")[0], AreaUtils.getToPlace().split(" ")[1], 3);
            setToArea(AreaUtils.getToPlace().split(" ")[1], 0);
        }
    }

    /**
     * Public entry for an outside voice search. It first reloads the saved places and then
     * switches on the search type. Any type other than road or rail falls back to the road list.
     */
    public void doVoiceSearch(String searchType) {
        checkIntentExtra();
        switch (searchType) {
            case "陆运公路":
                landType = "公路";
                binding.setGoodsType(landType);
                recyclerView.setAdapter(adapterLand1);
                presenter.reFreshRoad();
                break;
            case "陆运铁路":
                landType = "铁路";
                binding.setGoodsType(landType);
                recyclerView.setAdapter(adapterLand2);
                presenter.reFreshRail();
                break;
            default:
                landType = "公路";
                binding.setGoodsType(landType);
                recyclerView.setAdapter(adapterLand1);
                presenter.reFreshRoad();
                break;
        }
    }

    /**
     * Set to false by the first onResume. That resume comes right after onCreateView has already
     * bound the lists, so only later resumes redraw them.
     */
    private boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            // Both adapters are redrawn, including the one that is not currently attached.
            adapterLand1.notifyDataSetChanged();
            adapterLand2.notifyDataSetChanged();
        }
    }

    /**
     * Applies a voice search result. The places are written into the presenter first, so the
     * refresh that follows in the same call uses them. The search type then decides whether this
     * page reloads or the host activity switches to its air or sea list, and the lists of the
     * other tabs are flushed with the same type.
     */
    private void doSearch(String searchType, VoiceBeanInter.PlaceBean place) {

        if (!TextUtilWT.isEmpty(place.getFrom().getNation())) {//有具体位置
            presenter.setStrFrom(place.getFrom().getNation(), place.getFrom().getCity(), 3);
        } else {//无具体位置  按原始的位置寻找
            // With no from-nation in the result, the origin becomes "中国" plus the city the
            // presenter already holds, with "市" removed. For example, a held city "X市" becomes
            // "X".
            presenter.setStrFrom("中国", presenter.getFromArea().getShi().replace("市", ""), 3);
        }
        // The destination is replaced only when both its nation and city are given; otherwise the
        // previous destination stays.
        if (!TextUtilWT.isEmpty(place.getTo().getNation()) && !TextUtilWT.isEmpty(place.getTo().getCity())) {//有具体位置
            presenter.setStrTo(place.getTo().getNation(), place.getTo().getCity(), 3);
        }
        switch (searchType) {
            // Air and sea results move the host activity to that list and flush the two other
            // tabs, this land tab included. This page's own landType and adapter are not changed.
            case "空运":
                InterLogisActivity.turnToAirList(searchType);
                InterLogisActivity.flushLandList(searchType);
                InterLogisActivity.flushSeaList(searchType);
                break;
            case "海运整箱":
            case "海运拼箱":
            case "海运散杂":
                InterLogisActivity.turnToSeaList(searchType);
                InterLogisActivity.flushAirList(searchType);
                InterLogisActivity.flushLandList(searchType);
                break;
            case "陆运公路":
                landType = "公路";
                recyclerView.setAdapter(adapterLand1);
                binding.setGoodsType(landType);
                presenter.reFreshRoad();
                InterLogisActivity.flushSeaList(searchType);
                InterLogisActivity.flushAirList(searchType);
                break;
            case "陆运铁路":
                landType = "铁路";
                recyclerView.setAdapter(adapterLand2);
                binding.setGoodsType(landType);
                presenter.reFreshRail();
                InterLogisActivity.flushSeaList(searchType);
                InterLogisActivity.flushAirList(searchType);
                break;
            // Type "unknown" keeps the current road or rail choice and reloads it with the places
            // set above.
            case "unknown":
                switch (landType) {
                    case "公路":
                        presenter.reFreshRoad();
                        break;
                    case "铁路":
                        presenter.reFreshRail();
                        break;
                    default:
                        break;
                }
                InterLogisActivity.flushSeaList(searchType);
                InterLogisActivity.flushAirList(searchType);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for audio permission and opens the voice dialog only if it is granted. A refusal does
     * nothing here.
     */
    public void doVoice() {
        PermissionUtils.getInstance().permissionCall(requireActivity(), PermissionUtils.Audio, PermissionUtils.AudioMsg, new PermissionUtils.PermissionCallBack() {
            @Override
            public void permissionChange(boolean haspermission) {
                if (haspermission) {
                    getVoice();
                }
            }
        });
    }

    /**
     * The recognizer is created once and reused. The result listener is set again on each call, so
     * only the latest one receives results.
     */
    private void getVoice() {
        if (iat == null) {
            iat = new Iat(getContext());
        }
        iat.iatDialog("inter");

        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String success) {
                // Empty recognized text is ignored, and no request is sent.
                if (TextUtilWT.isEmpty(success)) {
                    return;
                }
                // The query sends the recognized text together with the fixed type "voiceSearch".
                HashMap<String, String> map = new HashMap<>();
                map.put("text", TextUtilWT.isEmptyString(success));
                map.put("type", "voiceSearch");
                HttpRequest.instance().sendGet("https://api.logistics.example/INTLogistics.ashx", map, this, new StringCallBack() {
                    @Override
                    public void onError(int errorNo, String strMsg) {
                        Message message = new Message();
                        message.what = VOICE_FAILED;
                        message.obj = strMsg;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response) {
                        // A response that Gson cannot parse is reported as a failure, with the
                        // exception text as its message.
                        try {
                            //语音识别
                            VoiceBeanInter bean = new Gson().fromJson(response, VoiceBeanInter.class);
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
                        // A network error always shows the same fixed text, not the error details.
                        Message message = new Message();
                        message.what = VOICE_FAILED;
                        message.obj = "请检查您的网络！";
                        handler.sendMessage(message);
                    }
                });
                LogUtils.LogEInfo("zhefu_home_voice", success);
            }

            @Override
            public void failed(String failed) {
                // A recognizer failure goes through the same VOICE_FAILED path, which closes the
                // dialog and shows the text.
                Message message = new Message();
                message.what = VOICE_FAILED;
                message.obj = failed;
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Called by the pager as the page is shown or hidden; the value only gates the icon animation.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    /**
     * Handles the area picker results. The picked area comes back in the "countryName" extra as
     * "nation city". It becomes the new from or to place, the current road or rail list reloads,
     * and the sea and air tabs are flushed with an empty type.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_FROM_AREA:
                // A cancelled picker changes nothing.
                if (resultCode == Activity.RESULT_OK) {
                    String strArea = data.getStringExtra("countryName");
                    presenter.setStrFrom(strArea.split(" ")[0], strArea.split(" ")[1], 3);
                    switch (landType) {
                        case "公路":
                            presenter.reFreshRoad();
                            break;
                        case "铁路":
                            presenter.reFreshRail();
                            break;
                        default:
                            break;
                    }
                    InterLogisActivity.flushSeaList("");
                    InterLogisActivity.flushAirList("");
                }
                break;
            case SELECT_TO_AREA:
                if (resultCode == Activity.RESULT_OK) {
                    String strArea = data.getStringExtra("countryName");
                    presenter.setStrTo(strArea.split(" ")[0], strArea.split(" ")[1], 3);
                    switch (landType) {
                        case "公路":
                            presenter.reFreshRoad();
                            break;
                        case "铁路":
                            presenter.reFreshRail();
                            break;
                        default:
                            break;
                    }
                    InterLogisActivity.flushSeaList("");
                    InterLogisActivity.flushAirList("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Updates the origin label and skips empty text. The exact value "胡志明" is shown with "市"
     * appended, and areaType is not read.
     */
    @Override
    public void setFromArea(String string, int areaType) {
        if (!TextUtilWT.isEmpty(string)) {
            if (string.equals("胡志明")) {
                string = string + "市";
            }
            binding.setFromArea(string);
        }
    }

    /**
     * Same rule as setFromArea, for the destination label.
     */
    @Override
    public void setToArea(String string, int areaType) {
        if (!TextUtilWT.isEmpty(string)) {
            if (string.equals("胡志明")) {
                string = string + "市";
            }
            binding.setToArea(string);
        }
    }

    @Override
    public void setBanner(List<BannerNewBean> bannerNewBeans) {

    }

    @Override
    public void setListHome(InterListHomeBean homePageListBean) {

    }

    @Override
    public void setListSeaLCL(List<InterSeaLCLBean> listBeans, boolean isScroll) {

    }

    @Override
    public void setListSeaFCL(List<InterSeaFCLBean> listBeans, boolean isScroll) {

    }

    @Override
    public void setListSeaBulk(List<InterSeaBulkBean> listBeans, boolean isScroll) {

    }

    @Override
    public void setListSeaLCLDetial(InterSeaLCLDetailBean detailBean) {

    }

    @Override
    public void setListSeaFCLDetial(InterSeaFCLDetailBean detailBean) {

    }

    @Override
    public void setListSeaBulkDetail(InterSeaBulkDetailBean detailBean) {

    }

    @Override
    public void setListAir(List<InterAirListBean> airListBeans, boolean isScroll) {

    }

    @Override
    public void setListAirDetail(InterAirDetailBean airDetailBean) {

    }

    /**
     * Sets the no-more flags from the page size, then replaces or extends the road list. On a
     * first load, 6 items or fewer sets the layout's no-more-data state but not the adapter's
     * no-more footer. Otherwise, a page of fewer than 10 is taken as the last one: for example, 8
     * items shows the footer and ends loading with no more data, while 10 items keeps load-more
     * open.
     */
    @Override
    public void setListRoad(List<InterRoadListBean> listRoadList, boolean isScroll) {
        if (listRoadList != null && listRoadList.size() <= 6 && !isScroll) {
            adapterLand1.setNoMore(false);
            smartLayout.setNoMoreData(true);
        } else if (listRoadList != null && listRoadList.size() < 10) {
            adapterLand1.setNoMore(true);
            smartLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapterLand1.setNoMore(false);
            smartLayout.setNoMoreData(false);
        }
        // A load-more page is added to the adapter's current list. If the combined list still has
        // 6 items or fewer, both no-more flags are cleared again. For example, 10 loaded plus a
        // page of 4 gives 14, so the flags set above stay.
        if (isScroll) {
            List<InterRoadListBean> list = adapterLand1.getListRoadList();
            list.addAll(listRoadList);
            if (list.size() <= 6) {
                adapterLand1.setNoMore(false);
                smartLayout.setNoMoreData(false);
            }
            adapterLand1.setListRoadList(list);
        } else {
            adapterLand1.setListRoadList(listRoadList);
            if (listRoadList == null || listRoadList.size() == 0) {
                showNoDataHint(flContent, "", null, null);
            }
            recyclerView.scrollToPosition(0);
        }

    }

    @Override
    public void setListRoadDetail(InterRoadDetailBean roadDetailBean) {
    }

    /**
     * Works like setListRoad, with two differences: after an append, only the adapter flag is
     * cleared, and only when the combined list has 5 items or fewer.
     */
    @Override
    public void setListRail(List<InterRailListBean> listRailList, boolean isScroll) {
        if (listRailList != null && listRailList.size() <= 6 && !isScroll) {
            adapterLand2.setNoMore(false);
            smartLayout.setNoMoreData(true);
        } else if (listRailList != null && listRailList.size() < 10) {
            adapterLand2.setNoMore(true);
            smartLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapterLand2.setNoMore(false);
            smartLayout.setNoMoreData(false);
        }

        if (isScroll) {
            List<InterRailListBean> list = adapterLand2.getListRailList();
            list.addAll(listRailList);
            if (list.size() <= 5) {
                adapterLand2.setNoMore(false);
            }
            adapterLand2.setListRailList(list);
        } else {
            adapterLand2.setListRailList(listRailList);
            if (listRailList == null || listRailList.size() == 0) {
                // On rail, the no-data hint is given explicit text.
                showNoDataHint(flContent, "暂无数据", null, null);
            }
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void setListRailDetail(InterRailDeTailBean railDeTailBean) {
    }

    /**
     * Closes whichever indicator is active. Refresh is checked first, so load-more is only
     * finished when no refresh is running.
     */
    @Override
    public void dismissHeaderFooter() {
        if (smartLayout.isRefreshing()) {
            smartLayout.finishRefresh();
        } else {
            if (smartLayout.isLoading()) {
                smartLayout.finishLoadMore();
            }
        }
    }

    /**
     * Click handler bound to the layout. Its IDs are 1 for the origin picker, 2 for the
     * destination picker, 3 for the transport type popup and 4 for voice search.
     */
    public class OnClick implements FragmentOnClick {

        @Override
        public void onClick(int viewID) {
            Intent intent;
            switch (viewID) {
                case 1://出发地
                    intent = new Intent().setClass(getContext(), SelectAreaInterActivity.class);
                    // Both pickers are opened with an empty "strChosed", and the request code
                    // tells onActivityResult which side to update.
                    intent.putExtra("strChosed", "");
                    startActivityForResult(intent, SELECT_FROM_AREA);
                    break;
                case 2://目的地
                    intent = new Intent().setClass(getContext(), SelectAreaInterActivity.class);
                    intent.putExtra("strChosed", "");
                    startActivityForResult(intent, SELECT_TO_AREA);
                    break;
                case 3://运输类型
                    // The popup is created once, using landType as it is at that moment. Its click
                    // and dismiss listeners are set again on every open.
                    if (interLandPopupWindow == null) {
                        interLandPopupWindow = new InterSeaPopupWindow(getActivity(), 2, landType);
                    }
                    interLandPopupWindow.setOnClickListener(new InterSeaPopupWindow.onClickListener() {
                        @Override
                        public void onClick(String goodsType) {
                            // A type outside the two known values is still stored and labeled, but
                            // the adapter is not changed and nothing is loaded.
                            landType = goodsType;
                            switch (landType) {
                                case "公路":
                                    recyclerView.setAdapter(adapterLand1);
                                    presenter.reFreshRoad();
                                    break;
                                case "铁路":
                                    recyclerView.setAdapter(adapterLand2);
                                    presenter.reFreshRail();
                                    break;
                                default:
                                    break;
                            }
                            binding.setGoodsType(landType);
                        }
                    });
                    interLandPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            vShadow.setVisibility(View.GONE);
                        }
                    });
                    // The shadow is shown only when the popup actually opens, and its dismiss
                    // listener hides it again.
                    if (!interLandPopupWindow.isShowing()) {
                        interLandPopupWindow.showAsDropDown(viewLine);
                        vShadow.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4://语音搜索
                    doVoice();
                    break;
                default:
                    break;
            }
        }
    }
}
