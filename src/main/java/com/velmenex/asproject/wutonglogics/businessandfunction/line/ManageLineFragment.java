/*
 * Shows the signed-in user's own freight lines in a pull-to-refresh list and lets the user open
 * details, bid, set priority, batch-delete, refresh all lines, publish a line and filter by origin
 * or destination area. The fragment is the view half of a presenter pair. It forwards every user
 * action and fetch to MangerLinePresenter, and the presenter calls back through the MangerLineView
 * methods to fill or clear the list, show hints and open screens. mSpeLineList is the one list
 * instance shared with the adapter, so it is always changed in place and then followed by an
 * adapter notify. EventBus events, activity results and the area popups all lead back to presenter
 * refreshes that use the current fb, tb, fromArea and toArea filters.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.example.baselibrary.dialog.DialogCommon;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.adapter.MyLineRecyclerViewAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.presenter.MangerLinePresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.view.MangerLineView;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.BidDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineDetailNewActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupLineTips;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectAreaBidPopupWindow;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.PublishWebSiteActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.BidAreaResult;
import com.velmenex.asproject.wutonglogics.entity.bean.EventMsg;
import com.velmenex.asproject.wutonglogics.entity.bean.Picking;
import com.velmenex.asproject.wutonglogics.entity.bean.SelectAreaBean;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GetUserLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements MangerLineView so the presenter can drive the screen. It also acts as the single
 * click listener for the menu, delete, publish, refresh, edit-raise and area checkboxes.
 */
public class ManageLineFragment extends BaseFragment implements MangerLineView, View.OnClickListener {
    /**
     * Request code for the older line-detail screen. onActivityResult uses it to tell that
     * screen's change result apart from a bid result.
     */
    private static final int REQUEST_CHANGE = 5;
    //list
    List<SpeLine> mSpeLineList;
    //删除的itemList
    private List<Integer> deleteList;
    //删除按钮等
    private TextView btDelete,btRefresh, btPublish,  btEditTj, tvTitle,tvMenu;
    /**
     * Custom list view with refresh and load-more callbacks. The presenter also reaches it through
     * getRecycleView.
     */
    private PullToOperateRecyclerView mRecyclerView;
    //adapter
    private MyLineRecyclerViewAdapter myLineRecyclerViewAdapter;
    /**
     * Restyled by notifyPriorView to show whether a line currently has priority.
     */
    TextView priorView;
    //判断是否是编辑状态
    private boolean state;
    //判断删除的布局
    private LinearLayout mLinearLayout, deleteLinearLayout, llSearch;
    /**
     * llTip is hidden or shown by notifyRecyclerView from the user's state. llTipTooHigh is
     * toggled by showBidTip and opens BidToHighActivity when tapped.
     */
    private LinearLayout llTip, llTipTooHigh;
    private ImageView imgCloseTip;
    /**
     * Created in onCreateView before initData runs, because initData already calls into it.
     */
    MangerLinePresenter mPresenter;
    //内容view
    private View view;

    /**
     * Container that the base class uses to host the no-data and network-error hints.
     */
    private FrameLayout flRy;
    private ImageButton imBack;
    private CheckBox cbFrom, cbTo;
    /**
     * Passed unchanged as "0" with every presenter fetch; no shown code changes either area code.
     */
    private String toArea = "0";
    private String fromArea = "0";
    /**
     * Stays null until the user picks an origin in fromPop. It is then passed to every later fetch
     * as the origin filter.
     */
    private SelectAreaBean fb;//出发地的选中结果
    /**
     * Stays null until the user picks a destination in toPop. It is then used as the destination
     * filter.
     */
    private SelectAreaBean tb;//到达地的选中结果
    private boolean doSearch = false;//是否进行搜索
    private boolean isFirst = true;//标识第一次进入此界面
    //弹出地区选择框
    private SelectAreaBidPopupWindow fromPop, toPop;
    /**
     * Written by jumpBidActivity, and read by notifyReFreshList to scroll back to the line that
     * was bid on.
     */
    private int bidPositon = 0;//表示第几条竞价，给详情刷新位置用
    /**
     * Set by onActivityResult on RESULT_OK, consumed and reset to false by the next
     * notifyReFreshList, so the scroll-back happens only once.
     */
    private boolean bidSuccess = false;//表示竞价或踢标是否成功


    @Override
    public void onResume() {
        super.onResume();
        flushTeJia();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            flushTeJia();
            if(ActivityUtils.isPopLineTips()) {
                PopupLineTips.getInstance().create(mActivity).show();
            }
        }
    }

    /**
     * Sends an empty parameter map and expects a plain integer string back. For example, "3" shows
     * btEditTj and "0" hides it. An empty result leaves the current visibility as it was.
     */
    private void flushTeJia() {
        HttpUtils.loadUrlNew("https://webapi.freightapp.example/msem/ManageWshiMainLine/GetWshiMainLineApprovedLine", new HashMap<String, String>(), new HttpUtils.CallBack() {
            @Override
            public void success(String result) {
                if (!TextUtils.isEmpty(result)) {
                    btEditTj.setVisibility(Integer.parseInt(result) > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMsg event) {
        if ("EVENT_FLAG_SEND_LINE_COUNT".equals(event.getFlag())) {
            int i = (Integer) event.getMsg();
            myLineRecyclerViewAdapter.flushShowTop(i);
        } else if ("EVENT_FLAG_FLUSH_LINE".equals(event.getFlag())) {
            try {
                if (mPresenter != null) {
                    mPresenter.refreshList(fb, tb, fromArea, toArea, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPresenter = new MangerLinePresenter(mActivity, this);
        view = inflater.inflate(R.layout.frag_manager_line, null);
        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }


    @Override
    public void initView() {
        llSearch = (LinearLayout) getChildView(view, R.id.ll_search_fac);
        llSearch.setVisibility(View.VISIBLE);
        mLinearLayout = (LinearLayout) getChildView(view, R.id.ll_manage_myspline);
        deleteLinearLayout = (LinearLayout) getChildView(view, R.id.ll_manage_myspline_delete);
        mRecyclerView = (PullToOperateRecyclerView) getChildView(view, R.id.rc_mg_line);
        btDelete = (TextView) getChildView(view, R.id.bt_manage_delete_spline);
        tvTitle = (TextView) getChildView(view, R.id.tv_title);
        tvMenu = (TextView) getChildView(view, R.id.tv_menu_title_menu);

        btPublish = (TextView) getChildView(view, R.id.btn_publish_line);
        btPublish.setOnClickListener(this);
        btRefresh = (TextView) getChildView(view, R.id.btn_refresh_line);
        btRefresh.setOnClickListener(this);
        btEditTj = (TextView) getChildView(view, R.id.btn_edit_tj);
        btEditTj.setOnClickListener(this);

        llTip = (LinearLayout) getChildView(view, R.id.ll_tip);
        llTipTooHigh = (LinearLayout) getChildView(view, R.id.ll_tip_too_high);
        // Opens the too-high-bid screen and marks the caller as the manage page through the
        // formType extra.
        llTipTooHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, BidToHighActivity.class);
                intent.putExtra("formType", "manager");
                startActivity(intent);
            }
        });
        imgCloseTip = (ImageView) getChildView(view, R.id.img_close_tip);
        // Hides the tip only until notifyRecyclerView next decides its visibility from the user
        // state.
        imgCloseTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTip.setVisibility(View.GONE);
            }
        });

        flRy = (FrameLayout) getChildView(view, R.id.fl_ry);
        cbFrom = (CheckBox) getChildView(view, R.id.cb_search_factory_list_from);
        cbTo = (CheckBox) getChildView(view, R.id.cb_search_factory_list_to);
        cbFrom.setOnClickListener(this);
        cbTo.setOnClickListener(this);
    }

    @Override
    public void initData() {
        deleteList = new ArrayList<>();
        tvTitle.setText(R.string.manage_line);
        tvMenu.setText(R.string.edit);
        tvMenu.setOnClickListener(this);
        btDelete.setOnClickListener(this);
        mSpeLineList = new ArrayList<>();
        // The adapter keeps this same list instance, so later clear and addAll calls on
        // mSpeLineList show up after notifyDataSetChanged.
        myLineRecyclerViewAdapter = new MyLineRecyclerViewAdapter(mActivity, mSpeLineList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setRootView(view);
        mRecyclerView.setAdapter(myLineRecyclerViewAdapter);

        // Paging keeps the current filters. Its trailing false matches the refresh path.
        mRecyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                mPresenter.getMoredata(fb, tb, fromArea, toArea, false);
            }
        });
        // A pull refreshes both the edit-button count and the list. setRefresh puts the view into
        // its refreshing state before the presenter call.
        mRecyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                flushTeJia();
                mRecyclerView.setRefresh();

                mPresenter.refreshList(fb, tb, fromArea, toArea, false);

            }
        });
        // Clicks are ignored while in edit mode, so tapping to tick a checkbox doesn't open
        // details. Lines with state above 0 open the newer detail screen, and all others open the
        // older one for a result.
        myLineRecyclerViewAdapter.setOnItemClickListener(new MyLineRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //处于编辑时不允许点击弹出详情
                if (!state) {
                    SpeLine speLine = mSpeLineList.get(position);
                    if (speLine.getState() > 0) {//新详情
                        Intent intent = new Intent(mActivity, SpeLineDetailNewActivity.class);
                        intent.putExtra("lineID", speLine.getLineId() + "");
                        intent.putExtra("lineCustID", speLine.getCust_id() + "");
                        try {
                            // The company field is JSON. A picking kind equal to the
                            // logistics-company text gives lineType 1, and any other kind gives 2.
                            // If parsing throws, no lineType extra is set, but the screen still
                            // opens.
                            Picking picking = Picking.parsePicking(new JSONObject(speLine.getCompany()));
                            if (!TextUtilWT.isEmpty(picking.getPickingKind()) && picking.getPickingKind().equals("物流公司")) {
                                intent.putExtra("lineType", 1);
                            } else {
                                intent.putExtra("lineType", 2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("fromPage", "List");
                        // The location is read fresh on every click and sent as lng and lat
                        // extras.
                        Area latLng = getLatLng();
                        intent.putExtra("lng", latLng.getLng());
                        intent.putExtra("lat", latLng.getLat());
                        startActivity(intent);
                    } else {
                        // The older screen gets the whole SpeLine object rather than ids. It is
                        // opened with REQUEST_CHANGE so its change result can be filtered out
                        // later.
                        Intent intent = new Intent(mActivity, SpeLineDetailActivity.class);
                        intent.putExtra("speline", mSpeLineList.get(position));
                        intent.putExtra("type", 2);
                        intent.putExtra("from_activity", "ManagerActivity");
                        startActivityForResult(intent, REQUEST_CHANGE);
                    }
                }
            }
        });
//竞价
        myLineRecyclerViewAdapter.setOnButtonClickListener(new ManageLineFragmentButtonListener(this));
        // Tracks ticked positions. Unticking removes by value through Integer.valueOf, not by
        // index. With [2, 5] stored, unticking 5 removes the value 5, whereas remove(5) would try
        // index 5.
        myLineRecyclerViewAdapter.setOncheckedListener(new MyLineRecyclerViewAdapter.OncheckedListener() {
            @Override
            public void onChecked(int position, boolean isChecked) {
                if (isChecked) {
                    deleteList.add(position);
                } else {
                    if (deleteList.contains(position)) {
                        deleteList.remove(Integer.valueOf(position));
                    }
                }
            }
        });

        //更新最近刷新时间
        mPresenter.updateLoginTime();

        // The first load runs with null fb and tb and both area codes at "0", so no area filter
        // applies.
        mPresenter.fetchLineData(fb, tb, fromArea, toArea);
    }


    /**
     * Builds a new GetUserLocation on each call and returns its current Area.
     */
    private Area getLatLng() {
        GetUserLocation getUserLocation = new GetUserLocation();
        return getUserLocation.getLocationArea();
    }


    @Override
    public void notifyReFreshList(List<SpeLine> mInnerData) {
        if (mInnerData == null) return;
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setViewBack();
        if (mSpeLineList != null) {
            mSpeLineList.clear();
        }
        notifyRecyclerView(mInnerData);
        if (bidSuccess) {
            bidSuccess = false;
            // 刷新后在原地位置
            mRecyclerView.scrollToPosition(bidPositon);
        }
        mPresenter.setIsItemRefresh(false);

    }

    @Override
    public void jumpBidActivity(int bidPositon) {
        this.bidPositon = bidPositon;
        Intent in = new Intent(mActivity, BidDetailActivity.class);
        Bundle b = new Bundle();
        b.putInt("bid_type", 1);
        b.putBoolean("isDownPX", mSpeLineList.get(bidPositon).isDownPX());
        b.putString("from_area", mSpeLineList.get(bidPositon).getFrom_area() + "");
        b.putString("AREA_DATA", AreaUtils.formatAreaSpace(mSpeLineList.get(bidPositon), " ", true) + "    [IMG]    " + AreaUtils.formatAreaSpace(mSpeLineList.get(bidPositon), " ", false));
        b.putString("to_area", mSpeLineList.get(bidPositon).getTo_area() + "");
        b.putString("line_id", mSpeLineList.get(bidPositon).getLineId() + "");
        b.putInt("bidState", mSpeLineList.get(bidPositon).getState());
        b.putInt("bidPX", mSpeLineList.get(bidPositon).getPx());
        b.putString("wxt_line", mSpeLineList.get(bidPositon).getWxt_line());
        in.putExtras(b);
        startActivityForResult(in, 0);
    }

    /**
     * 刷新删除操作后的界面
     */
    @Override
    public void notifyDeleteRecyclerview() {
        mRecyclerView.setViewBack();
        List<SpeLine> speLines = new ArrayList<>();
        for (int i = 0; i < deleteList.size(); i++) {
            speLines.add(mSpeLineList.get(deleteList.get(i)));
        }
        mSpeLineList.removeAll(speLines);
        myLineRecyclerViewAdapter.setList(mSpeLineList);
        deleteList.clear();
        state = false;
        upDateMenu(state);
        myLineRecyclerViewAdapter.setCheckBoxVisible();
        // A list holding only the cust_id -1 placeholder counts as empty, so the no-data hint
        // replaces the list.
        if (mSpeLineList == null
                || mSpeLineList.size() == 0
                || (mSpeLineList.size() == 1 && mSpeLineList.get(0).getCust_id() == -1)) {
            showNoDataHint();
            llTip.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLinearLayout.setVisibility(View.VISIBLE);
        }
        mPresenter.fetchLineData(fb, tb, fromArea, toArea);
    }

    @Override
    public void notifyRecyclerView(List<SpeLine> mInnerData) {
        mLinearLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setViewBack();
        if (mInnerData == null) return;
        //当取回上来的专线里面 数据不超过默认的10条的时候，设置一条假数据，用于判断上拉加载更多的时候界面的返回和更新
        if (mInnerData.size() < 10 && mInnerData.get(mInnerData.size() - 1).getCust_id() != -1) {
            SpeLine speLine = new SpeLine();
            speLine.setCust_id(-1);
            mInnerData.add(speLine);
        } else if (mInnerData.get(mInnerData.size() - 1).getCust_id() == -1) {
            mInnerData.remove(mInnerData.size() - 1);
        }
        // This local value shadows the edit-mode field. User states "3", "4" and "5" map to 0, 1
        // and 2, which hide llTip; any other state shows it.
        int state = -1;
        switch (WTUserManager.INSTANCE.getCurrentUser().getState()) {
            case "3":
                state = 0;
                break;
            case "4":
                state = 1;
                break;
            case "5":
                state = 2;
                break;
        }
        if (state == 0 || state == 1 || state == 2) {
            llTip.setVisibility(View.GONE);
        } else {
            llTip.setVisibility(View.VISIBLE);
        }
        mSpeLineList.addAll(mInnerData);
        myLineRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHANGE_RESULT from the detail screen opened with REQUEST_CHANGE is ignored and leaves
        // bidSuccess unchanged. Any other RESULT_OK marks the next refresh for scrolling back to
        // bidPositon.
        if (requestCode == REQUEST_CHANGE && resultCode == SpeLineDetailActivity.CHANGE_RESULT) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            bidSuccess = true;// 竞价成功标识
        }
    }

    /**
     * 优先按钮
     */
    @Override
    public void notifyPriorView(int px) {
        if (px == 1) {
            priorView.setBackgroundResource(R.drawable.shape_orange_stroke_six_corner);
            priorView.setText("取消优先");
            priorView.setWidth(DensityUtil.dp2px(mActivity, 70));
            priorView.setTextColor(getResources().getColor(R.color.orangeff9000));
            showShortString("设置优先成功");
        } else {
            priorView.setBackgroundResource(R.drawable.shape_gray_six_corner);
            priorView.setText("优先");
            priorView.setWidth(DensityUtil.dp2px(mActivity, 50));
            priorView.setTextColor(getResources().getColor(R.color.black424263));
            showShortString("取消优先成功");
            mPresenter.refreshList(fb, tb, fromArea, toArea);
        }
    }

    @Override
    public void notifyCheckView() {
    }

    @Override
    public void notifyBidView() {
    }


    @Override
    public void showBidTip(boolean isPX) {
        if (isPX) {
            llTipTooHigh.setVisibility(View.VISIBLE);
        } else {
            llTipTooHigh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_manage_delete_spline://删除按钮
                //拿到删除项的位置,删除服务器的对应专线
                if (deleteList == null || deleteList.size() == 0) {
                    showShortString("没有选中要删除的专线哦！");
                } else {
                    new DialogCommon(mActivity, "温馨提示", "删除后将不可恢复，确定删除吗？", "取消", "确定", 1, new DialogCommon.ButtonDialogListener() {
                        @Override
                        public void clickRightButton() {
                            //删除服务器的对应专线
                            mPresenter.deleteSpline(mSpeLineList, deleteList);
                        }

                        @Override
                        public void clickLeftButton() {

                        }
                    }).show();
                }
                break;
            case R.id.btn_edit_tj://上线提价编辑
                startActivity(new Intent(mActivity, LineEditTjActivity.class));
                break;
            case R.id.btn_publish_line://发布专线
                mPresenter.onClickPublish();
                break;
            case R.id.btn_refresh_line://一键刷新专线
                // The placeholder row counts toward the size, so a list holding only the
                // placeholder still passes this check.
                if (mSpeLineList != null && mSpeLineList.size() != 0) {
                    mPresenter.setOneKeyRefresh();
                } else {
                    showShortString("没有可刷新的专线信息");
                }
                break;
            case R.id.tv_menu_title_menu://编辑
                // Uses return rather than break when the list is empty, leaving the edit state
                // untouched. Otherwise it flips between edit and done and updates the menu and
                // checkboxes.
                if (mSpeLineList == null || mSpeLineList.size() == 0) {
                    showShortString("你还没有专线信息，无法编辑");
                    return;
                }
                state = !state;
                upDateMenu(state);//如果当前正处于编辑状态，则点击完成退出编辑
                myLineRecyclerViewAdapter.setState(state);
                //刷新recyclerview
                myLineRecyclerViewAdapter.notifyDataSetChanged();
                if (myLineRecyclerViewAdapter != null) {
                    myLineRecyclerViewAdapter.setCheckBoxVisible();
                }
                break;
            case R.id.cb_search_factory_list_from:
                showAreaDialog("from");
                break;
            case R.id.cb_search_factory_list_to:
                showAreaDialog("to");
                break;
        }

    }

    /**
     * Fetches the areas that actually occur in this user's lines for the given direction, with a
     * progress dialog shown until a reply or failure. Each popup is created once and reused.
     * Picking an area stores it in fb or tb, shows its last part on the checkbox and reloads with
     * the four-argument refresh.
     */
    private void showAreaDialog(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "GetLineListarea");
        params.put("lineType", "linemanage");
        params.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
        params.put("wlType", type);
        showProgressDialog();
        HttpUtils.loadUrlGet("https://android.freightapp.example/ManageData.ashx", params, new HttpUtils.CallBack2() {
            @Override
            public void success(String result) {
                dismissProgressDialog();
                // An empty reply means there are no areas to choose from, so both checkboxes are
                // reset and a toast explains it.
                if (TextUtils.isEmpty(result)) {
                    cbFrom.setChecked(false);
                    cbTo.setChecked(false);
                    ToastUtils.showToast("暂无可选择的线路");
                    return;
                }
                List<BidAreaResult> list = JSON.parseArray(result, BidAreaResult.class);
                if ("from".equals(type)) {
                    if (fromPop == null) {
                        fromPop = new SelectAreaBidPopupWindow(getActivity(), 0);
                        fromPop.setSelectAreaListener(new SelectAreaBidPopupWindow.SelectAreaListener() {
                            @Override
                            public void selectAreaOk(SelectAreaBean bean, View v) {
                                fb = bean;
                                cbFrom.setText(AreaUtils.lastArea(bean));
                                if (myLineRecyclerViewAdapter != null)
                                    myLineRecyclerViewAdapter.notifyDataSetChanged();
                                mPresenter.refreshList(fb, tb, fromArea, toArea);
                            }
                        });
                    }
                    fromPop.show(cbFrom, list);

                } else {
                    if (toPop == null) {
                        toPop = new SelectAreaBidPopupWindow(getActivity(), 0);
                        toPop.setSelectAreaListener(new SelectAreaBidPopupWindow.SelectAreaListener() {
                            @Override
                            public void selectAreaOk(SelectAreaBean bean, View v) {
                                tb = bean;
                                cbTo.setText(AreaUtils.lastArea(bean));
                                // Choosing a destination empties the visible list before the
                                // reload; choosing an origin does not.
                                mSpeLineList.clear();
                                if (myLineRecyclerViewAdapter != null)
                                    myLineRecyclerViewAdapter.notifyDataSetChanged();
                                mPresenter.refreshList(fb, tb, fromArea, toArea);
                            }
                        });
                    }
                    toPop.show(cbTo, list);
                }


            }

            @Override
            public void fail() {
                dismissProgressDialog();
                cbFrom.setChecked(false);
                cbTo.setChecked(false);

            }
        });
    }

    /**
     * Leaving edit mode clears deleteList, so positions ticked earlier can't be deleted by a later
     * press.
     */
    public void upDateMenu(boolean isEditing) {
        myLineRecyclerViewAdapter.setState(isEditing);
        if (isEditing) {
            tvMenu.setText("完成");
            mLinearLayout.setVisibility(View.GONE);
            deleteLinearLayout.setVisibility(View.VISIBLE);
        } else {
            tvMenu.setText("编辑");
            deleteList.clear();
            mLinearLayout.setVisibility(View.VISIBLE);
            deleteLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoDataHint() {
        mLinearLayout.setVisibility(View.GONE);
        super.showNoDataHint(flRy, "您还没有发布过专线，\n发布后货主将更快找到您~赶快去发布吧！", "发布新专线", null);
    }

    @Override
    public void dismissNoDataHint() {
        super.dismissNoDataHint();
    }

    @Override
    public void showInternetErr() {
        dismissProgressDialog();
        super.showInternetErr(flRy, new OnInternetErrClickListener() {
            @Override
            public void reload() {
                showProgressDialog();
                mPresenter.getData4Servers(fb, tb, fromArea, toArea);
            }
        });
    }

    @Override
    public PullToOperateRecyclerView getRecycleView() {
        return mRecyclerView;
    }

    @Override
    public void toPublishLine() {
        mPresenter.checkWebStateCount();
    }

    @Override
    public void toPublishLineActivity() {
        //点击发布事件，进入到发布专线界面
        Intent toPublish = new Intent(mActivity, PublishLineActivity.class);
        startActivity(toPublish);
    }

    @Override
    public void clearData() {
        if(mSpeLineList != null) {
            mSpeLineList.clear();
        }
        if(myLineRecyclerViewAdapter != null){
            myLineRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void toManagerWebSiteActivity() {
        startActivity(new Intent(mActivity, PublishWebSiteActivity.class));
    }
}
