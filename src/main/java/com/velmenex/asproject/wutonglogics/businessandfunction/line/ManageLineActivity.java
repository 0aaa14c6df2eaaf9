/*
 * Shows and manages the current user's dedicated freight lines as a pull-to-refresh list, with an
 * edit mode for multi-delete and from/to area filters. Each fetch, refresh, load-more, delete,
 * publish and priority action goes to MangerLinePresenter, which answers through the
 * MangerLineView callbacks here (notifyRecyclerView, notifyReFreshList, notifyDeleteRecyclerview,
 * notifyPriorView and others). mSpeLineList is the same list object the adapter displays, so the
 * callbacks change it in place and then notify the adapter. Selected area beans fb and tb are sent
 * with every fetch. Results from the bid, publish and detail screens come back through
 * onActivityResult, and the bid result controls where the next refresh scrolls to.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.velmenex.asproject.wutonglogics.businessandfunction.init.MainActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.adapter.MyLineRecyclerViewAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.presenter.MangerLinePresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.view.MangerLineView;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.BidDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline.SpeLineDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectAreaBidPopupWindow;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.PublishWebSiteActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.BidAreaResult;
import com.velmenex.asproject.wutonglogics.entity.bean.EventMsg;
import com.velmenex.asproject.wutonglogics.entity.bean.SelectAreaBean;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageLineActivity extends WTBaseActivity<MangerLineView, MangerLinePresenter> implements MangerLineView, View.OnClickListener {

    /**
     * Backing list shared by reference with myLineRecyclerViewAdapter; when it holds fewer than
     * ten lines, its last entry may be a placeholder SpeLine whose cust_id is -1.
     */
    List<SpeLine> mSpeLineList;
    private TextView tvMenu, btPublish, btRefresh, btEditTj, tvTitle, btDelete;
    private MyLineRecyclerViewAdapter myLineRecyclerViewAdapter;
    private LinearLayout deleteLinearLayout, mLinearLayout;
    private CheckBox cbFrom, cbTo;
    /**
     * Area filters picked in the from and to popups; both stay null until the user picks an area,
     * and they are sent as-is with every presenter fetch.
     */
    private SelectAreaBean fb, tb;
    private SelectAreaBidPopupWindow fromPop, toPop;
    private PullToOperateRecyclerView mRecyclerView;
    private LinearLayout llTip, llTipTooHigh, llSearch;
    private ImageView imgCloseTip;
    private ImageButton imBack;
    /**
     * Sent with every fetch, but never reassigned from "0" in this class.
     */
    private String toArea = "0", fromArea = "0";
    //对于内容为空的view处理
    private FrameLayout flRy;

    /**
     * state is the edit-mode flag, and while it is true item clicks are ignored; isFromBid is set
     * when the screen was opened with fromType "bidTooHigh", so leaving it also starts
     * MainActivity.
     */
    private boolean doSearch = false, state, isFromBid = false, isFirst = true;

    /**
     * Adapter positions of the items checked in edit mode, stored as Integer values, not SpeLine
     * objects.
     */
    private List<Integer> deleteList;//整数型list

    /**
     * Request codes told apart in onActivityResult; REQUEST_EDIT has package visibility, so other
     * classes in this package can use it too.
     */
    static final int REQUEST_EDIT = 3;
    private static final int REQUEST_PUBLISH = 4;
    private static final int REQUEST_CHANGE = 5;

    //是否有出价成功，成功刷新recyclerViewList
    private int bidPositon = 0;
    /**
     * Set by any RESULT_OK that is not a detail-screen change result; the next notifyReFreshList
     * scrolls to bidPositon and resets it.
     */
    private boolean bidSuccess = false;

    TextView priorView;

    /**
     * Unregisters from EventBus to match the register call in onCreate, so a finished activity no
     * longer receives events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMsg msg) {
        if ("EVENT_FLAG_SEND_LINE_COUNT".equals(msg.getFlag())) {
            // The payload of this flag must be an Integer, or the cast throws ClassCastException;
            // the count is passed to the adapter's flushShowTop.
            int count = (Integer) msg.getMsg();
            myLineRecyclerViewAdapter.flushShowTop(count);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_manager_line);
        // Registers before the views are built, so an event that arrives during setup could reach
        // the adapter while it is still null.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * Binds the views and attaches listeners; this must run before initData, which sets titles and
     * wires the adapter to these views.
     */
    private void initView() {
        llSearch = getView(R.id.ll_search_fac);
        llSearch.setVisibility(View.VISIBLE);
        mLinearLayout = getView(R.id.ll_manage_myspline);
        deleteLinearLayout = getView(R.id.ll_manage_myspline_delete);
        mRecyclerView = getView(R.id.rc_mg_line);
        btDelete = getView(R.id.bt_manage_delete_spline);

        tvTitle = getView(R.id.tv_title);
        tvMenu = getView(R.id.tv_menu_title_menu);
        imBack = getView(R.id.im_back);
        imBack.setOnClickListener(this);

        btPublish = getView(R.id.btn_publish_line);
        btPublish.setOnClickListener(this);

        btRefresh = getView(R.id.btn_refresh_line);
        btRefresh.setOnClickListener(this);

        btEditTj = getView(R.id.btn_edit_tj);
        btEditTj.setOnClickListener(this);

        llTip = getView(R.id.ll_tip);
        llTipTooHigh = getView(R.id.ll_tip_too_high);
        // The "bid too high" banner opens BidToHighActivity, marked as coming from the manager
        // screen; showBidTip decides whether the banner is visible.
        llTipTooHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ManageLineActivity.this, BidToHighActivity.class);
                intent.putExtra("formType", "manager");
                startActivity(intent);
            }
        });
        imgCloseTip = getView(R.id.img_close_tip);
        // Only hides the state tip; notifyRecyclerView shows it again on the next data load if the
        // user state still calls for it.
        imgCloseTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTip.setVisibility(View.GONE);
            }
        });
        flRy = getView(R.id.fl_ry);

        //搜索
        cbFrom = getView(R.id.cb_search_factory_list_from);
        cbTo = getView(R.id.cb_search_factory_list_to);
        cbFrom.setOnClickListener(this);
        cbTo.setOnClickListener(this);
    }

    /**
     * Builds the adapter on mSpeLineList, wires list gestures to the presenter, then starts the
     * first load with null area filters.
     */
    private void initData() {
        String fromType = getIntent().getStringExtra("fromType");
        // Only the exact value "bidTooHigh" turns on the return-to-MainActivity behaviour; a
        // missing or other value leaves isFromBid false.
        if (!TextUtilWT.isEmpty(fromType) && fromType.equals("bidTooHigh")) {
            isFromBid = true;
        }
        deleteList = new ArrayList<>();
        tvTitle.setText(R.string.manage_line);
        tvMenu.setText(R.string.edit);
        tvMenu.setOnClickListener(this);
        btDelete.setOnClickListener(this);
        mSpeLineList = new ArrayList<>();
        myLineRecyclerViewAdapter = new MyLineRecyclerViewAdapter(ManageLineActivity.this, mSpeLineList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(myLineRecyclerViewAdapter);
        // Load-more passes an extra false flag to getMoredata; the presenter returns the next page
        // through notifyRecyclerView, which appends it.
        mRecyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                mPresenter.getMoredata(fb, tb, fromArea, toArea, false);
            }
        });

        // Pull-to-refresh checks the special-price button again, resets the recycler's refresh
        // state, then asks the presenter for a fresh first page.
        mRecyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                flushTeJia();
                mRecyclerView.setRefresh();
                mPresenter.refreshList(fb, tb, fromArea, toArea,false);
            }
        });
        myLineRecyclerViewAdapter.setOnItemClickListener(new MyLineRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (state) return;
                Intent intent = new Intent(ManageLineActivity.this, SpeLineDetailActivity.class);
                // The line is passed as an extra; REQUEST_CHANGE lets onActivityResult spot the
                // detail screen's CHANGE_RESULT.
                intent.putExtra("speline", mSpeLineList.get(position));
                intent.putExtra("type", 2);
                intent.putExtra("from_activity", "ManagerActivity");
                startActivityForResult(intent, REQUEST_CHANGE);
            }
        });
        // Button clicks inside an item are handled by a separate listener class that gets this
        // activity.
        myLineRecyclerViewAdapter.setOnButtonClickListener(new ManageLineActivityButtonListener(this));
        // Keeps deleteList in step with the item checkboxes: checking adds the position,
        // unchecking removes it.
        myLineRecyclerViewAdapter.setOncheckedListener(new MyLineRecyclerViewAdapter.OncheckedListener() {
            @Override
            public void onChecked(int s, boolean isChecked) {
                if (isChecked) {
                    deleteList.add(s);
                } else {
                    // The cast to Integer picks List.remove(Object), which removes the value s;
                    // remove(int) would remove by index, so with deleteList [0, 3], unchecking 3
                    // would fail on index 3.
                    if (deleteList.contains(s))
                        deleteList.remove((Integer) s);
                }
            }
        });
        // Records the login time first, then loads the first page with no area filter.
        mPresenter.updateLoginTime();
        mPresenter.fetchLineData(fb, tb, fromArea, toArea);
    }

    /**
     * Checks the special-price button again each time the screen comes back to the front, for
     * example after returning from LineEditTjActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        flushTeJia();
    }

    /**
     * 是否显示开通优惠价格
     */
    private void flushTeJia() {
        // The response body is read as one whole number: a value above zero shows btEditTj, zero
        // or less hides it, and an empty body leaves it as it was.
        HttpUtils.loadUrlNew("https://webapi.logistics-app.example/msem/ManageWshiMainLine/GetWshiMainLineApprovedLine", new HashMap<String, String>(), new HttpUtils.CallBack() {
            @Override
            public void success(String data) {
                if (!TextUtils.isEmpty(data)) {
                    int code = Integer.parseInt(data);
                    btEditTj.setVisibility(code > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Replaces the shown data: a null result is ignored, otherwise the old items are cleared and
     * notifyRecyclerView appends the new page.
     */
    @Override
    public void notifyReFreshList(List<SpeLine> speLineList) {
        if (speLineList == null) return;
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setViewBack();
        if (mSpeLineList != null)
            mSpeLineList.clear();
        notifyRecyclerView(speLineList);
        // After a successful bid, scrolls back to the line whose bid button was tapped, so the
        // user lands on the same row after the reload.
        if (bidSuccess) {
            bidSuccess = false;
            mRecyclerView.scrollToPosition(bidPositon);
        }
        mPresenter.setIsItemRefresh(false);
    }

    /**
     * 竞价页面点击item中按钮跳转竞价页面
     *
     * @param position
     */
    @Override
    public void jumpBidActivity(int position) {
        // Saved so the refresh after a successful bid can scroll back to this row.
        bidPositon = position;
        Intent intent = new Intent(ManageLineActivity.this, BidDetailActivity.class);
        Bundle bundle = new Bundle();                 //传值界面跳转
        bundle.putInt("bid_type", 1);            //已竞价
        bundle.putBoolean("isDownPX", mSpeLineList.get(position).isDownPX());
        bundle.putString("from_area", "" + mSpeLineList.get(position).getFrom_area());
        bundle.putString("to_area", "" + mSpeLineList.get(position).getTo_area());
        bundle.putString("line_id", "" + mSpeLineList.get(position).getLineId());//专线编码
        bundle.putInt("bidState", mSpeLineList.get(position).getState());
        bundle.putInt("bidPX", mSpeLineList.get(position).getPx());
        bundle.putString("wxt_line", mSpeLineList.get(position).getWxt_line());
        intent.putExtras(bundle);
        // Request code 0 is not one of the named codes, so a RESULT_OK from the bid screen reaches
        // the bidSuccess branch of onActivityResult.
        startActivityForResult(intent, 0);
    }

    /**
     * Called after a delete succeeds; it resolves the stored positions against the current list,
     * leaves edit mode, and reloads.
     */
    @Override
    public void notifyDeleteRecyclerview() {
        mRecyclerView.setViewBack();
        List<SpeLine> list = new ArrayList<>();
        // Collects the SpeLine objects before removing any, because removing by index one at a
        // time would shift the later positions: with positions [1, 3] in five items, item 3 would
        // move to index 2 after the first removal.
        for (int i = 0; i < deleteList.size(); i++) {
            list.add(mSpeLineList.get(deleteList.get(i)));
        }
        mSpeLineList.removeAll(list);
        myLineRecyclerViewAdapter.setList(mSpeLineList);
        deleteList.clear();
        state = false;
        upDateMenu(state);
        myLineRecyclerViewAdapter.setCheckBoxVisible();
        // Treats a list that holds only the cust_id -1 placeholder as empty and shows the no-data
        // hint in place of the list.
        if (mSpeLineList == null || mSpeLineList.size() == 0 || (mSpeLineList.size() == 1 && mSpeLineList.get(0).getCust_id() == -1)) {
            showNoDataHint();
            llTip.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }
        // Reloads from the server even after the local removal, so the shown list matches the
        // server.
        mPresenter.fetchLineData(fb, tb, fromArea, toArea);
    }

    /**
     * Appends a page to mSpeLineList; notifyReFreshList clears the list first, while load-more
     * does not.
     */
    @Override
    public void notifyRecyclerView(List<SpeLine> speLineList) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setViewBack();
        if (speLineList == null) return;
        // A page shorter than ten whose last item is a real line gets a cust_id -1 placeholder
        // appended, so seven lines become eight items; a page whose last item is already a
        // placeholder loses it; a page of ten or more with a real last line is left as is.
        if (speLineList.size() < 10 && speLineList.get(speLineList.size() - 1).getCust_id() != -1) {
            SpeLine bean = new SpeLine();
            bean.setCust_id(-1);
            speLineList.add(bean);
        } else if (speLineList.get(speLineList.size() - 1).getCust_id() == -1) {
            speLineList.remove(speLineList.size() - 1);
        }
        /**
         * 判断是否处于正常状态
         */
        int stateIndex = -1;
        // The state tip is hidden only when the current user's state string is "3", "4" or "5";
        // any other value, including one not listed, shows it.
        switch (WTUserManager.INSTANCE.getCurrentUser().getState()) {
            case "3":
                stateIndex = 0;
                break;
            case "4":
                stateIndex = 1;
                break;
            case "5":
                stateIndex = 2;
                break;
        }
        if (stateIndex == 0 || stateIndex == 1 || stateIndex == 2) {
            llTip.setVisibility(View.GONE);
        } else {
            llTip.setVisibility(View.VISIBLE);
        }
        // Appends to the shared list and then notifies the adapter, which holds the same list
        // object.
        mSpeLineList.addAll(speLineList);
        myLineRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //发布专线判断
        if (resultCode == RESULT_OK && (requestCode == REQUEST_PUBLISH || requestCode == REQUEST_EDIT)) {
            // A successful publish or edit reloads the list with the current filters.
            mPresenter.refreshList(fb, tb, fromArea, toArea);
        }

        //专线详情页操作
        if (requestCode == REQUEST_CHANGE && resultCode == SpeLineDetailActivity.CHANGE_RESULT) {
            // Returns early so a change made on the detail screen does not set bidSuccess.
            return;
        }

        // Any other RESULT_OK, including the publish and edit cases above, sets bidSuccess, so the
        // next notifyReFreshList scrolls to bidPositon.
        if (resultCode == RESULT_OK) {                         //竞价后标记此次竞价成功
            bidSuccess = true;
        }
    }

    @Override
    public void notifyPriorView(int state) {
        // State 1 styles priorView as the cancel-priority button, 70dp wide, in orange; any other
        // state restores the 50dp gray priority button.
        if (state == 1) {
            priorView.setBackgroundResource(R.drawable.shape_orange_stroke_six_corner);
            priorView.setText("取消优先");
            priorView.setWidth(DensityUtil.dp2px(this, 70));
            priorView.setTextColor(getResources().getColor(R.color.orangeff9000));
            showShortString("设置优先成功");
        } else {
            priorView.setBackgroundResource(R.drawable.shape_gray_six_corner);
            priorView.setText("优先");
            priorView.setWidth(DensityUtil.dp2px(this, 50));
            priorView.setTextColor(getResources().getColor(R.color.black424263));
            showShortString("取消优先成功");
            // Only cancelling priority reloads the list; setting it only restyles the button.
            mPresenter.refreshList(fb, tb, fromArea, toArea);
        }
    }

    @Override
    public void notifyBidView() {

    }

    @Override
    public void notifyCheckView() {

    }

    @Override
    public void showBidTip(boolean isShow) {
        // Shows or hides the "bid too high" banner, whose click handler is set in initView.
        if (isShow) {
            llTipTooHigh.setVisibility(View.VISIBLE);
        } else {
            llTipTooHigh.setVisibility(View.GONE);
        }
    }

    @Override
    protected MangerLinePresenter createPresenter() {
        return new MangerLinePresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the delete, special-price edit, publish, refresh-all, area filter,
        // back and edit-menu views.
        switch (v.getId()) {
            case R.id.bt_manage_delete_spline:
                // Deleting needs at least one checked position; otherwise a toast is shown and
                // nothing is sent.
                if (deleteList == null || deleteList.size() == 0) {
                    showShortString("没有选中要删除的专线哦！");
                    return;
                }
                new DialogCommon(ManageLineActivity.this, "温馨提示", "删除后将不可恢复，确定删除吗？", "取消", "确定", 1, new DialogCommon.ButtonDialogListener() {
                    @Override
                    public void clickLeftButton() {
                    }

                    @Override
                    public void clickRightButton() {
                        // The presenter gets the whole list and the checked positions; deleteList
                        // must still hold those positions when notifyDeleteRecyclerview runs.
                        mPresenter.deleteSpline(mSpeLineList, deleteList);
                    }
                }).show();
                break;
            case R.id.btn_edit_tj:
                startActivity(new Intent(this, LineEditTjActivity.class));
                break;
            case R.id.btn_publish_line:
                // Publishing goes through the presenter, which can lead to toPublishLine and then
                // toPublishLineActivity.
                mPresenter.onClickPublish();
                break;
            case R.id.btn_refresh_line:
                // Refresh-all is refused when the list is empty.
                if (mSpeLineList == null || mSpeLineList.size() == 0) {
                    showShortString("没有可刷新的专线信息");
                    return;
                }
                //一键刷新
                mPresenter.setOneKeyRefresh();
                break;
            case R.id.cb_search_factory_list_from:
                showAreaDialog("from");
                break;
            case R.id.cb_search_factory_list_to:
                showAreaDialog("to");
                break;
            case R.id.im_back:
                // Asks other screens to reload their line data before this one closes.
                EventBus.getDefault().post(new EventMsg("EVENT_FLAG_FLUSH_LINE", ""));
                finish();
                if (isFromBid) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                break;
            case R.id.tv_menu_title_menu:
                if (mSpeLineList == null || mSpeLineList.size() == 0) {
                    showShortString("你还没有专线信息，无法编辑");
                    return;
                }
                // Flips edit mode; an empty list cannot enter it, and upDateMenu(false) discards
                // any checked positions on the way out.
                state = !state;
                upDateMenu(state);
                myLineRecyclerViewAdapter.setState(state);
                myLineRecyclerViewAdapter.notifyDataSetChanged();
                if (myLineRecyclerViewAdapter != null) {
                    myLineRecyclerViewAdapter.setCheckBoxVisible();
                }
                break;
        }
    }

    /**
     * Fetches the areas the user's lines use for the given direction ("from" or "to", sent as
     * wlType), then shows the matching popup; the checkboxes are unchecked when nothing comes back
     * or the request fails.
     */
    private void showAreaDialog(final String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "GetLineListarea");
        params.put("lineType", "linemanage");
        params.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));
        params.put("wlType", type);
        showProgressDialog();
        HttpUtils.loadUrlGet("https://android.logistics-app.example/ManageData.ashx", params, new HttpUtils.CallBack2() {
            @Override
            public void success(String value) {
                dismissProgressDialog();
                // An empty body means there are no areas to pick from, so both filter boxes are
                // reset and a toast is shown.
                if (TextUtils.isEmpty(value)) {
                    cbFrom.setChecked(false);
                    cbTo.setChecked(false);
                    ToastUtils.showToast("暂无可选择的线路");
                    return;
                }
                List<BidAreaResult> list = JSON.parseArray(value, BidAreaResult.class);
                if ("from".equals(type)) {
                    // Each popup and its listener are created once and reused, so later calls only
                    // show them with the new area list.
                    if (fromPop == null) {
                        fromPop = new SelectAreaBidPopupWindow(ManageLineActivity.this, 0);
                        fromPop.setSelectAreaListener(new SelectAreaBidPopupWindow.SelectAreaListener() {
                            @Override
                            public void selectAreaOk(SelectAreaBean fromTreeBeanCallback, View view) {
                                fb = fromTreeBeanCallback;
                                cbFrom.setText(AreaUtils.lastArea(fb));
                                if (myLineRecyclerViewAdapter != null) {
                                    myLineRecyclerViewAdapter.notifyDataSetChanged();
                                }
                                // The from selection keeps the current list until the refresh
                                // result replaces it, while the to selection below clears it
                                // first.
                                mPresenter.refreshList(fb, tb, fromArea, toArea);
                            }
                        });
                    }
                    fromPop.show(cbFrom, list);
                } else {
                    if (toPop == null) {
                        toPop = new SelectAreaBidPopupWindow(ManageLineActivity.this, 0);
                        toPop.setSelectAreaListener(new SelectAreaBidPopupWindow.SelectAreaListener() {
                            @Override
                            public void selectAreaOk(SelectAreaBean fromTreeBeanCallback, View view) {
                                tb = fromTreeBeanCallback;
                                cbTo.setText(AreaUtils.lastArea(tb));
                                // Clears the shared list before the reload, so old lines are not
                                // shown while the request runs.
                                mSpeLineList.clear();
                                if (myLineRecyclerViewAdapter != null) {
                                    myLineRecyclerViewAdapter.notifyDataSetChanged();
                                }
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
                // A failed request unchecks both boxes so neither stays in the open state.
                cbFrom.setChecked(false);
                cbTo.setChecked(false);
            }
        });
    }

    /**
     * Switches the menu label and swaps the normal button row with the delete row; leaving edit
     * mode also clears deleteList, so checked positions do not carry over.
     */
    public void upDateMenu(boolean state) {
        myLineRecyclerViewAdapter.setState(state);
        if (state) {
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
        // The hint goes into flRy, the container around the list.
        super.showNoDataHint(flRy, "你还没有专线信息！", null, null);
    }

    @Override
    public void dismissNoDataHint() {
        super.dismissNoDataHint();
    }

    @Override
    public void showInternetErr() {
        dismissProgressDialog();
        // The retry action shows the progress dialog and fetches again with the current filters.
        super.showInternetErr(flRy, new BaseFragment.OnInternetErrClickListener() {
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
        // Publishing first asks the presenter to check the site state before PublishLineActivity
        // opens.
        mPresenter.checkWebStateCount();
    }

    @Override
    public void toPublishLineActivity() {
        // Uses REQUEST_PUBLISH so a successful publish reloads the list in onActivityResult.
        startActivityForResult(new Intent(this, PublishLineActivity.class), REQUEST_PUBLISH);
    }

    @Override
    public void clearData() {
        // Empties the shared list in place and updates the adapter, with null checks for calls
        // that come before initData.
        if (mSpeLineList != null) {
            mSpeLineList.clear();
        }
        if (myLineRecyclerViewAdapter != null) {
            myLineRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Like the back button, returning from a "bidTooHigh" launch reopens MainActivity after
        // this screen closes.
        if (isFromBid) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void toManagerWebSiteActivity() {
        startActivity(new Intent(this, PublishWebSiteActivity.class));
    }
}
