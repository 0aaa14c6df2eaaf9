/*
 * Shows the sea-freight goods list in one of three types: "整箱", "拼箱" or "散杂". Each type has its
 * own adapter, and the shared seaType field keeps the attached adapter, the bound type label and
 * the presenter's refresh and load-more calls in step. The presenter loads pages and calls back
 * into the IInterLogisView setters, which set the paging footer state and then replace or append
 * rows. Departure and destination come from AreaUtils at start, from SelectAreaInterActivity, or
 * from a voice query; each change is set on the presenter before the current type is refreshed.
 * Voice search runs from the permission request to the Iat dialog, an HTTP GET, a handler message
 * and finally doSearch.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

/**
 * 国际货源---海运
 */

public class InterLogisSeaFragment extends BaseFragment implements IInterLogisView {
    /**
     * Data binding for the layout. The click handler, the type label and the from and to place
     * labels are all pushed through it, so the header shows whatever was last set here.
     */
    FragmentInterSeaListBinding binding;
    private View rootView;
    protected SmartRefreshLayout smartLayout;
    private RecyclerView recyclerView;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    //整箱适配器
    private InterLogisAdapter adapterSea1;
    //拼箱适配器
    private InterLogisAdapter adapterSea2;
    //散杂适配器
    private InterLogisAdapter adapterSea3;
    //国际货源
    private FrameLayout flContent;
    private InterLogisPresenter presenter;
    private static final int SELECT_FROM_AREA = 1;
    private static final int SELECT_TO_AREA = 2;
    /**
     * Current sea type, always one of "整箱", "拼箱" or "散杂" in the shown code. Every refresh,
     * load-more, picker result and popup branch switches on it, so it must match the adapter
     * attached to recyclerView. A value outside the three makes those switches do nothing.
     */
    private String seaType = "整箱";
    //选择筛选
    private InterSeaPopupWindow interSeaPopupWindow;
    private View viewLine;
    private View vShadow;
    //语音
    private static final int VOICE_SUCCESS = 101;
    private static final int VOICE_FAILED = 102;
    private static final int CHANGE_IMG_GIF = 103;
    private static final int CHANGE_IMG_PNG = 104;
    /**
     * Created on the first voice search and reused afterwards. The handler branches check it for
     * null before closing its dialog or switching it to the failed state.
     */
    private Iat iat;
    private ImageView imgVoice;
    /**
     * Holds the number most recently dialled from any of the three adapters.
     */
    private String phoneNumBer = "";
    /**
     * Set only from setUserVisibleHint. The icon animation keeps posting messages only while this
     * is true.
     */
    private boolean isVisible = false;
    //语音操作的handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case VOICE_SUCCESS:
                    VoiceBeanInter voiceBean = (VoiceBeanInter) msg.obj;
                    if (voiceBean != null && !TextUtilWT.isEmpty(voiceBean.getSearchType())) {
                        // A voice result only runs a search when the server recognised a search
                        // type and at least one of the from or to nation or city fields is filled.
                        // A search type with no places shows the failure dialog. An empty result or
                        // search type leaves the dialog open.
                        if (voiceBean.getPlace() != null && (!TextUtilWT.isEmpty(voiceBean.getPlace().getFrom().getNation()) || !TextUtilWT.isEmpty(voiceBean.getPlace().getFrom().getCity()) || !TextUtilWT.isEmpty(voiceBean.getPlace().getTo().getNation()) || !TextUtilWT.isEmpty(voiceBean.getPlace().getTo().getCity()))) {
                            if (iat != null) {
                                iat.disMissDialog();
                            }
                            doSearch(voiceBean.getSearchType(), voiceBean.getPlace());
                        } else {
                            if (iat != null) {
                                iat.failedDialog();
                            }
                        }
                    }
                    break;
                // Covers recognition failure, an HTTP error, a JSON parse failure and a network
                // error. Each one closes the dialog and passes the text in msg.obj to
                // showShortString.
                case VOICE_FAILED:
                    if (iat != null) {
                        iat.disMissDialog();
                    }
                    showShortString(TextUtilWT.isEmptyString(msg.obj + ""));
                    break;
                // Icon loop: the animated image shows for 3 s, then the static image for 30 s, and
                // the cycle repeats. onCreateView starts it after 3 s. Once a tick finds the
                // activity destroyed or the fragment not visible, it posts nothing further, and
                // the loop stays stopped.
                case CHANGE_IMG_GIF:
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
     * Lets onResume skip the re-bind on the first resume, which directly follows the load that
     * onCreateView starts.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The click handler and the default type label are set before initView and initData run.
        // initData may then overwrite the label with the type taken from the launching intent.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inter_sea_list, container, false);
        binding.setOnclick(new OnClick());
        binding.setShowType(true);
        binding.setGoodsType(seaType);
        rootView = binding.getRoot();
        initView();
        handler.sendEmptyMessageDelayed(CHANGE_IMG_GIF, 3000);
        initData();
        return rootView;
    }

    @Override
    public void initView() {
        viewLine = binding.getRoot().findViewById(R.id.view_line);
        vShadow = binding.getRoot().findViewById(R.id.v_shadow);
        imgVoice = rootView.findViewById(R.id.img_voice);
        //刷新控件初始化和配置
        smartLayout = rootView.findViewById(R.id.smartLayout);
        header = rootView.findViewById(R.id.huo_head);
        footer = rootView.findViewById(R.id.huo_foot);
        // Pull-to-refresh and load-more both read seaType at the moment of the gesture. A request
        // therefore matches the list on screen only while seaType and the attached adapter agree.
        // Both listeners use presenter, which initData creates right after initView.
        smartLayout.setEnableRefresh(true);
        smartLayout.setEnableLoadMore(true);
        smartLayout.setRefreshHeader(header);
        smartLayout.setRefreshFooter(footer);
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                switch (seaType) {
                    case "整箱":
                        presenter.reFreshSeaFCL();
                        break;
                    case "拼箱":
                        presenter.reFreshSeaLCL();
                        break;
                    case "散杂":
                        presenter.reFreshSeaBulk();
                        break;
                }
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载
                switch (seaType) {
                    case "整箱":
                        presenter.onLoadSeaFCL();
                        break;
                    case "拼箱":
                        presenter.onLoadSeaLCL();
                        break;
                    case "散杂":
                        presenter.onLoadSeaBulk();
                        break;
                }
            }
        });

        flContent = rootView.findViewById(R.id.fl_inter_sea_logis);
        recyclerView = rootView.findViewById(R.id.rec_inter_sea_list);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each sea type gets its own adapter, created with 1, 2 or 3. Switching types swaps the
        // adapter on the same RecyclerView, so each adapter keeps its rows while detached. The
        // three call handlers are identical: a call proceeds only when
        // ActivityUtils.gotoLoginActivity returns false, and the number is stored before dialling.
        adapterSea1 = new InterLogisAdapter(getContext(), 1);
        adapterSea1.setOnClickListener(phoneNumBer -> {
            if (ActivityUtils.gotoLoginActivity(getActivity())) {
                return;
            }
            this.phoneNumBer = phoneNumBer;
            PhoneUtils.callPhone(requireActivity(), this.phoneNumBer);
        });
        adapterSea2 = new InterLogisAdapter(getContext(), 2);
        adapterSea2.setOnClickListener(phoneNumBer -> {
            if (ActivityUtils.gotoLoginActivity(getActivity())) {
                return;
            }
            this.phoneNumBer = phoneNumBer;
            PhoneUtils.callPhone(requireActivity(), this.phoneNumBer);
        });
        adapterSea3 = new InterLogisAdapter(getContext(), 3);
        adapterSea3.setOnClickListener(phoneNumBer -> {
            if (ActivityUtils.gotoLoginActivity(getActivity())) {
                return;
            }
            this.phoneNumBer = phoneNumBer;
            PhoneUtils.callPhone(requireActivity(), this.phoneNumBer);
        });

        // The 整箱 adapter is the default until initData reads the launch type.
        recyclerView.setAdapter(adapterSea1);
    }

    @Override
    public void initData() {
        // The launching activity's "type" extra picks the starting sea type. The presenter is
        // created here, so any presenter call before initData would find the field unset.
        String intentStyle = getActivity().getIntent().getStringExtra("type");
        presenter = new InterLogisPresenter(getContext(), this);
        switch (intentStyle) {
            // The air, road and rail launch types fall through to the "seaType1" case, so this tab
            // opens on 整箱 whenever the screen was opened for another mode.
            case "airType":
            case "roadType":
            case "RailType":
            case "seaType1"://海运整箱
                seaType = "整箱";
                recyclerView.setAdapter(adapterSea1);
                binding.setGoodsType(seaType);
                checkIntentExtra();
                presenter.reFreshSeaFCL();
                break;
            case "seaType2"://海运拼箱
                seaType = "拼箱";
                recyclerView.setAdapter(adapterSea2);
                binding.setGoodsType(seaType);
                checkIntentExtra();
                presenter.reFreshSeaLCL();
                break;
            case "seaType3"://海运散杂
                seaType = "散杂";
                recyclerView.setAdapter(adapterSea3);
                binding.setGoodsType(seaType);
                checkIntentExtra();
                presenter.reFreshSeaBulk();
                break;
        }
    }

    /**
     * Reads the shared places from AreaUtils in the form "nation city". The first space-separated
     * part goes to the presenter as nation, the second as city, and the city is also shown in the
     * header. For "X 胡志明" the presenter gets ("X", "胡志明", 1) and the label reads "胡志明市". A stored
     * value needs at least one space because index 1 is read.
     */
    private void checkIntentExtra() {
        if (!TextUtilWT.isEmpty(AreaUtils.getFromPlace())) {
            presenter.setStrFrom(AreaUtils.getFromPlace().split(" ")[0], AreaUtils.getFromPlace().split(" ")[1], 1);
            setFromArea(AreaUtils.getFromPlace().split(" ")[1], 0);
        }
        if (!TextUtilWT.isEmpty(AreaUtils.getToPlace())) {
            presenter.setStrTo(AreaUtils.getToPlace().split(" ")[0], AreaUtils.getToPlace().split(" ")[1], 1);
            setToArea(AreaUtils.getToPlace().split(" ")[1], 0);
        }
    }

    /**
     * 语音进行搜索
     */
    public void doVoiceSearch(String searchType) {
        checkIntentExtra();
        switch (searchType) {
            case "海运整箱":
                seaType = "整箱";
                recyclerView.setAdapter(adapterSea1);
                binding.setGoodsType(seaType);
                presenter.reFreshSeaFCL();
                break;
            case "海运拼箱":
                seaType = "拼箱";
                recyclerView.setAdapter(adapterSea2);
                binding.setGoodsType(seaType);
                presenter.reFreshSeaLCL();
                break;
            case "海运散杂":
                seaType = "散杂";
                recyclerView.setAdapter(adapterSea3);
                binding.setGoodsType(seaType);
                presenter.reFreshSeaBulk();
                break;
            default:
                seaType = "整箱";
                recyclerView.setAdapter(adapterSea1);
                binding.setGoodsType(seaType);
                presenter.reFreshSeaFCL();
                break;
        }
    }

    /**
     * Applies the places from a voice result, then routes on searchType. The sea types switch this
     * tab, the non-sea types hand over to InterLogisActivity, and "unknown" refreshes the current
     * type. A searchType that matches no case still updates the presenter's places but refreshes
     * nothing.
     */
    private void doSearch(String searchType, VoiceBeanInter.PlaceBean place) {
        if (!TextUtilWT.isEmpty(place.getFrom().getNation())) {
            presenter.setStrFrom(place.getFrom().getNation(), place.getFrom().getCity(), 1);
        } else {
            // With no departure nation, the departure falls back to "中国" plus the presenter's
            // current departure city with "市" removed, so a stored "X市" becomes "X".
            presenter.setStrFrom("中国", presenter.getFromArea().getShi().replace("市", ""), 1);
        }
        // The destination is replaced only when both its nation and its city came back. A partial
        // destination leaves the earlier one in the presenter.
        if (!TextUtilWT.isEmpty(place.getTo().getNation()) && !TextUtilWT.isEmpty(place.getTo().getCity())) {
            presenter.setStrTo(place.getTo().getNation(), place.getTo().getCity(), 1);
        }
        switch (searchType) {
            // As in doVoiceSearch, these cases swap the RecyclerView adapter, so the list shown
            // matches the new sea type.
            case "海运整箱":
                seaType = "整箱";
                recyclerView.setAdapter(adapterSea1);
                binding.setGoodsType(seaType);
                presenter.reFreshSeaFCL();
                // After the sea list refresh is requested, InterLogisActivity is told to flush the
                // air and land lists with the same search type.
                InterLogisActivity.flushAirList(searchType);
                InterLogisActivity.flushLandList(searchType);
                break;
            case "海运拼箱":
                seaType = "拼箱";
                recyclerView.setAdapter(adapterSea2);
                binding.setGoodsType(seaType);
                presenter.reFreshSeaLCL();
                InterLogisActivity.flushAirList(searchType);
                InterLogisActivity.flushLandList(searchType);
                break;
            case "海运散杂":
                seaType = "散杂";
                recyclerView.setAdapter(adapterSea3);
                binding.setGoodsType(seaType);
                presenter.reFreshSeaBulk();
                InterLogisActivity.flushAirList(searchType);
                InterLogisActivity.flushLandList(searchType);
                break;
            // "unknown" keeps the current type and adapter and only refreshes with the newly set
            // places.
            case "unknown":
                switch (seaType) {
                    case "整箱":
                        presenter.reFreshSeaFCL();
                        break;
                    case "拼箱":
                        presenter.reFreshSeaLCL();
                        break;
                    case "散杂":
                        presenter.reFreshSeaBulk();
                        break;
                }
                InterLogisActivity.flushAirList(searchType);
                InterLogisActivity.flushLandList(searchType);
                break;
            // Non-sea types leave this fragment's seaType and adapter unchanged.
            // InterLogisActivity switches to the matching tab and flushes the sea list and the
            // remaining list.
            case "空运":
                InterLogisActivity.turnToAirList(searchType);
                InterLogisActivity.flushSeaList(searchType);
                InterLogisActivity.flushLandList(searchType);
                break;
            case "陆运公路":
            case "陆运铁路":
                InterLogisActivity.turnToLandList(searchType);
                InterLogisActivity.flushSeaList(searchType);
                InterLogisActivity.flushAirList(searchType);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume after the first re-binds all three adapters, including the two that are not
        // attached to the RecyclerView.
        if (isFirst) {
            isFirst = false;
        } else {
            adapterSea1.notifyDataSetChanged();
            adapterSea2.notifyDataSetChanged();
            adapterSea3.notifyDataSetChanged();
        }
    }

    /**
     * The banner, home-list, detail and air, road and rail callbacks of IInterLogisView do nothing
     * on this tab.
     */
    @Override
    public void setBanner(List<BannerNewBean> listBanner) {

    }

    @Override
    public void setListHome(InterListHomeBean homeList) {

    }

    @Override
    public void setFromArea(String fromArea, int areaCode) {
        // Empty names are ignored and keep the previous label. The exact name "胡志明" gets "市"
        // appended for display only. areaCode is not read.
        if (!TextUtilWT.isEmpty(fromArea)) {
            if (fromArea.equals("胡志明")) {
                fromArea += "市";
            }
            binding.setFromArea(fromArea);
        }
    }

    @Override
    public void setToArea(String toArea, int areaCode) {
        // Same rules as setFromArea, applied to the destination label.
        if (!TextUtilWT.isEmpty(toArea)) {
            if (toArea.equals("胡志明")) {
                toArea += "市";
            }
            binding.setToArea(toArea);
        }
    }

    @Override
    public void setListAir(List<InterAirListBean> listAir, boolean pullToLoad) {
    }

    @Override
    public void setListAirDetail(InterAirDetailBean bean) {

    }

    @Override
    public void setListRoad(List<InterRoadListBean> listRoad, boolean pullToLoad) {
    }

    @Override
    public void setListRoadDetail(InterRoadDetailBean bean) {

    }

    @Override
    public void setListRail(List<InterRailListBean> listRail, boolean pullToLoad) {

    }

    @Override
    public void setListRailDetail(InterRailDeTailBean bean) {

    }

    /**
     * Sets the footer state from the page size, then replaces or appends rows. On a refresh
     * (pullTpLoad false), 6 or fewer rows clear the adapter's no-more flag, 7 to 9 set it and stop
     * load-more, and 10 or more clear it. On load-more, any page under 10 sets the flag and stops
     * load-more; for example, 4 new rows after 10 give 14 rows with the flag set.
     */
    @Override
    public void setListSeaFCL(List<InterSeaFCLBean> listFCL, boolean pullTpLoad) {
        if ((listFCL != null && listFCL.size() <= 6) && !pullTpLoad) {
            adapterSea1.setNoMore(false);
        } else if (listFCL != null && listFCL.size() < 10) {
            adapterSea1.setNoMore(true);
            smartLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapterSea1.setNoMore(false);
        }
        if (pullTpLoad) {
            // The current rows are read from the adapter, extended with the new page and set back.
            // A combined total of 6 or fewer clears the no-more flag again.
            List<InterSeaFCLBean> listSea1 = adapterSea1.getListSeaFCLList();
            listSea1.addAll(listFCL);
            if (listSea1.size() <= 6) {
                adapterSea1.setNoMore(false);
            }
            adapterSea1.setListSeaFCLList(listSea1);
        } else {
            adapterSea1.setListSeaFCLList(listFCL);
            // A null or empty refresh result still replaces the rows, and the empty-list hint is
            // then shown in flContent.
            if (listFCL == null || listFCL.size() == 0) {
                showNoDataHint(flContent, getContext().getString(R.string.empty_list_show), null, null);
            }
            // Only a refresh scrolls back to the top; appended pages keep the scroll position.
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void setListSeaFCLDetial(InterSeaFCLDetailBean bean) {
    }

    /**
     * Same page-size rules as setListSeaFCL, but smartLayout's own no-more state is also set. A
     * refresh of 6 or fewer rows marks it as having no more data, a short load-more page finishes
     * with no more data, and 10 or more rows clear it.
     */
    @Override
    public void setListSeaLCL(List<InterSeaLCLBean> listLCL, boolean pullTpLoad) {
        if ((listLCL != null && listLCL.size() <= 6) && !pullTpLoad) {
            adapterSea2.setNoMore(false);
            smartLayout.setNoMoreData(true);
        } else if (listLCL != null && listLCL.size() < 10) {
            adapterSea2.setNoMore(true);
            smartLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapterSea2.setNoMore(false);
            smartLayout.setNoMoreData(false);
        }
        if (pullTpLoad) {
            // The 拼箱 rows already shown are read, extended with the new page and set back. A
            // combined total of 6 or fewer clears the adapter flag.
            List<InterSeaLCLBean> listSea2 = adapterSea2.getListSeaLCLList();
            listSea2.addAll(listLCL);
            if (listSea2.size() <= 6) {
                adapterSea2.setNoMore(false);
            }
            adapterSea2.setListSeaLCLList(listSea2);
        } else {
            // A refresh replaces all rows and shows the string-resource hint when nothing came
            // back.
            adapterSea2.setListSeaLCLList(listLCL);
            if (listLCL == null || listLCL.size() == 0) {
                showNoDataHint(flContent, getContext().getString(R.string.empty_list_show), null, null);
            }
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void setListSeaLCLDetial(InterSeaLCLDetailBean bean) {
    }

    /**
     * Same rules as setListSeaLCL for the 散杂 adapter, including the smartLayout no-more state.
     */
    @Override
    public void setListSeaBulk(List<InterSeaBulkBean> listBulk, boolean pullTpLoad) {
        if ((listBulk != null && listBulk.size() <= 6) && !pullTpLoad) {
            adapterSea3.setNoMore(false);
            smartLayout.setNoMoreData(true);
        } else if (listBulk != null && listBulk.size() < 10) {
            adapterSea3.setNoMore(true);
            smartLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapterSea3.setNoMore(false);
            smartLayout.setNoMoreData(false);
        }
        if (pullTpLoad) {
            // The 散杂 rows already shown are read, extended with the new page and set back, with
            // the same 6-row check on the combined total.
            List<InterSeaBulkBean> listSea3 = adapterSea3.getListSeaBulkList();
            listSea3.addAll(listBulk);
            if (listSea3.size() <= 6) {
                adapterSea3.setNoMore(false);
            }
            adapterSea3.setListSeaBulkList(listSea3);
        } else {
            adapterSea3.setListSeaBulkList(listBulk);
            if (listBulk == null || listBulk.size() == 0) {
                // The 散杂 empty hint uses literal text rather than the string resource used by the
                // other two setters.
                showNoDataHint(flContent, "暂无数据", null, null);
            }
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void setListSeaBulkDetail(InterSeaBulkDetailBean bean) {

    }

    /**
     * Ends whichever indicator is running once a request completes. Refresh is checked first, so
     * if both report active, only the refresh is finished.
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
     * Set on the layout through setOnclick, which passes integer ids: 1 for departure, 2 for
     * destination, 3 for the type filter and 4 for voice search.
     */
    public class OnClick implements FragmentOnClick {

        @Override
        public void onClick(int id) {
            switch (id) {
                case 1://选择出发地
                    // Both pickers start SelectAreaInterActivity with an empty "strChosed". The
                    // chosen place comes back in onActivityResult under the matching request code.
                    Intent intentFrom = new Intent().setClass(getContext(), SelectAreaInterActivity.class);
                    intentFrom.putExtra("strChosed", "");
                    startActivityForResult(intentFrom, SELECT_FROM_AREA);
                    break;
                case 2://选择目的地
                    Intent intentTo = new Intent().setClass(getContext(), SelectAreaInterActivity.class);
                    intentTo.putExtra("strChosed", "");
                    startActivityForResult(intentTo, SELECT_TO_AREA);
                    break;
                case 3://选择筛选
                    // The popup is built once, with the seaType at the time of the first opening.
                    // Its click and dismiss listeners are set again on every open, replacing the
                    // previous ones.
                    if (interSeaPopupWindow == null) {
                        interSeaPopupWindow = new InterSeaPopupWindow(getActivity(), 1, seaType);
                    }
                    interSeaPopupWindow.setOnClickListener(new InterSeaPopupWindow.onClickListener() {
                        @Override
                        public void onClick(String intTypeSea) {
                            // The chosen type is stored before the switch, so later refresh and
                            // load-more gestures use it. The request is sent first, then the
                            // matching adapter is attached, and the label is updated last.
                            seaType = intTypeSea;
                            switch (seaType) {
                                case "整箱":
                                    presenter.reFreshSeaFCL();
                                    recyclerView.setAdapter(adapterSea1);
                                    break;
                                case "拼箱":
                                    presenter.reFreshSeaLCL();
                                    recyclerView.setAdapter(adapterSea2);
                                    break;
                                case "散杂":
                                    presenter.reFreshSeaBulk();
                                    recyclerView.setAdapter(adapterSea3);
                                    break;
                            }
                            binding.setGoodsType(seaType);
                        }
                    });
                    // vShadow is visible only while the popup is on screen and is hidden on any
                    // dismiss. Opening is skipped when the popup is already showing.
                    interSeaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            vShadow.setVisibility(View.GONE);
                        }
                    });
                    if (!interSeaPopupWindow.isShowing()) {
                        interSeaPopupWindow.showAsDropDown(viewLine);
                        vShadow.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4://语音搜索
                    doVoice();
                    break;
            }
        }
    }
    /**
     * Asks for the audio permission through PermissionUtils. Only a grant opens the voice dialog;
     * a refusal does nothing here.
     */
    public void doVoice() {
        PermissionUtils.getInstance().permissionCall(requireActivity(), PermissionUtils.Audio, PermissionUtils.AudioMsg, new PermissionUtils.PermissionCallBack() {
            @Override
            public void permissionChange(boolean hasPermission) {
                if (hasPermission) {
                    getVoice();
                }
            }
        });
    }
    /**
     * Opens the Iat dialog in "inter" mode and sends the recognised text as a voiceSearch query.
     * Every outcome is posted to handler as VOICE_SUCCESS or VOICE_FAILED, so view changes happen
     * in handleMessage rather than in these callbacks.
     */
    private void getVoice() {
        if (iat == null) {
            iat = new Iat(getContext());
        }
        iat.iatDialog("inter");
        //设置输入结果的回调接口
        iat.setSetRestult(new Iat.setResult() {
            @Override
            public void succeed(String userInputVoiceTxt) {
                // Empty recognised text sends no request and leaves the dialog as it is.
                if (TextUtilWT.isEmpty(userInputVoiceTxt)) {
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("text", TextUtilWT.isEmptyString(userInputVoiceTxt));
                params.put("type", "voiceSearch");
                HttpRequest.instance().sendGet(
                        "https://api.logistics.example/INTLogistics.ashx",
                        params,
                        this,
                        new StringCallBack() {

                            @Override
                            public void onError(int responseCode, String error) {
                                // HTTP errors carry the error text to the handler.
                                Message msg = new Message();
                                msg.what = VOICE_FAILED;
                                msg.obj = error;
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onResponse(String data) {
                                // Any exception thrown while parsing becomes a VOICE_FAILED
                                // message with the exception text, so a malformed reply closes the
                                // dialog instead of escaping the callback.
                                try {
                                    Gson gson = new Gson();
                                    VoiceBeanInter beanHuo = gson.fromJson(data, VoiceBeanInter.class);
                                    Message msg = new Message();
                                    msg.what = VOICE_SUCCESS;
                                    msg.obj = beanHuo;
                                    handler.sendMessage(msg);
                                } catch (Exception e) {
                                    Message msg = new Message();
                                    msg.what = VOICE_FAILED;
                                    msg.obj = "" + e.toString();
                                    handler.sendMessage(msg);
                                }
                            }

                            @Override
                            public void onNetError(Exception e) {
                                // Network failures carry a fixed message rather than the
                                // exception.
                                Message msg = new Message();
                                msg.what = VOICE_FAILED;
                                msg.obj = "请检查您的网络！";
                                handler.sendMessage(msg);
                            }
                        });
                LogUtils.LogEInfo("dev_home_voice", userInputVoiceTxt);
            }

            @Override
            public void failed(String message) {
                // Recognition failures reach the same VOICE_FAILED branch, which closes the
                // dialog.
                Message msg = new Message();
                msg.what = VOICE_FAILED;
                msg.obj = message;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Stores visibility for the icon loop. Becoming visible again does not restart a loop that has
     * already stopped.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
    }

    /**
     * Both picker results carry "countryName" as "nation city" and are split the same way as in
     * checkIntentExtra. A non-OK result or an empty name changes nothing. Otherwise the place is
     * set on the presenter, the current sea type is refreshed, and InterLogisActivity flushes the
     * air and land lists with an empty search type.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_FROM_AREA://出发地选择返回
                if (resultCode == Activity.RESULT_OK) {
                    String selectArea = data.getStringExtra("countryName");
                    if (!TextUtilWT.isEmpty(selectArea)) {
                        presenter.setStrFrom(selectArea.split(" ")[0], selectArea.split(" ")[1], 1);
                        switch (seaType) {
                            case "整箱":
                                presenter.reFreshSeaFCL();
                                break;
                            case "拼箱":
                                presenter.reFreshSeaLCL();
                                break;
                            case "散杂":
                                presenter.reFreshSeaBulk();
                                break;
                        }
                        InterLogisActivity.flushAirList("");
                        InterLogisActivity.flushLandList("");
                    }
                }
                break;
            case SELECT_TO_AREA://目的地选择
                if (resultCode == Activity.RESULT_OK) {
                    String selectArea = data.getStringExtra("countryName");
                    if (!TextUtilWT.isEmpty(selectArea)) {
                        presenter.setStrTo(selectArea.split(" ")[0], selectArea.split(" ")[1], 1);
                        switch (seaType) {
                            case "整箱":
                                presenter.reFreshSeaFCL();
                                break;
                            case "拼箱":
                                presenter.reFreshSeaLCL();
                                break;
                            case "散杂":
                                presenter.reFreshSeaBulk();
                                break;
                        }
                        InterLogisActivity.flushAirList("");
                        InterLogisActivity.flushLandList("");
                    }
                }
                break;
        }
    }

}
