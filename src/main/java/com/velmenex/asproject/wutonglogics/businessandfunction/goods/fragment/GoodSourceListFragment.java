/*
 * Shows a filterable list of goods sources and acts as the view that GoodsSourcePresenter drives.
 * onCreateView inflates the layout, creates the presenter with this fragment, binds the views,
 * sets the list layout and then starts the presenter. The presenter's results come back through
 * the GoodSourceListView overrides that build, extend and stop refreshing the list. The four
 * filter buttons open lazily built pickers, and each choice is written to the presenter before a
 * refresh. Tapping an item opens its detail screen or, when both the user and the item have a VIP
 * flag of 0, offers VIP signup instead.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.popwindow.AreaPicker;
import com.velmenex.asproject.wutonglogics.autoview.popwindow.CarLengthPicker;
import com.velmenex.asproject.wutonglogics.autoview.popwindow.CarTypePicker;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.ConfirmDialog;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.GoodSourceDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.GoodsSourceAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.GoodsSourcePresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.GoodSourceListView;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.OpenVipActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;

import java.util.ArrayList;

/**
 * 类描述：会员货源列表
 **/
public class GoodSourceListFragment extends BaseFragment implements View.OnClickListener, GoodSourceListView {

    /**
     * Gets its adapter and pull listeners only in showGoodsSources; before that it has only a
     * layout manager.
     */
    private PullToOperateRecyclerView recyclerView;

    /**
     * Each filter button's label is replaced with the value picked in its picker.
     */
    private CheckBox
            fromCheckBox,// 起运地选择按钮
            toCheckBox,// 目的地选择按钮
            carTypeCheckBox,// 车型选择按钮
            carLengthCheckBox;// 车长选择按钮

    /**
     * Created in onCreateView before initView, and holds the filter values that each refresh uses.
     */
    private GoodsSourcePresenter presenter;
    /**
     * Stays null until the presenter's first showGoodsSources call, which is why
     * appendGoodsSources checks it.
     */
    private GoodsSourceAdapter adapter;
    /**
     * Must be inflated before initView, since every findView call searches this view.
     */
    private View rootView;

    private FrameLayout contentLayout;

    // ------------------------PopWindows
    private AreaPicker areaPicker;
    private CarTypePicker carTypePicker;
    private CarLengthPicker carLengthPicker;

    private WtUser currentUser;

    // 初始化布局及控件
    @Override
    protected void initView() {
        contentLayout = (FrameLayout) findView(rootView, R.id.fl_content);
        recyclerView = (PullToOperateRecyclerView) findView(rootView, R.id.rv_good_source_list);
        fromCheckBox = (CheckBox) findView(rootView, R.id.cb_good_source_list_from);
        fromCheckBox.setOnClickListener(this);
        toCheckBox = (CheckBox) findView(rootView, R.id.cb_good_source_list_to);
        toCheckBox.setOnClickListener(this);
        carTypeCheckBox = (CheckBox) findView(rootView, R.id.cb_good_source_list_car_type);
        carTypeCheckBox.setOnClickListener(this);
        carLengthCheckBox = (CheckBox) findView(rootView, R.id.cb_good_source_list_car_length);
        carLengthCheckBox.setOnClickListener(this);
    }

    // 始终在内容布局中显示
    @Override
    public void showDialog(FrameLayout layout, String title, String confirmText, FragmentCallback callback) {
        // Ignores the layout passed in and always uses the fragment's own content layout.
        super.showDialog(contentLayout, title, confirmText, callback);
    }

    @Override
    public void setFromArea(Area fromArea) {
        // Only relabels the button; unlike the area picker path, it neither sets the presenter's
        // area nor refreshes.
        fromCheckBox.setText(fromArea.getShi());
    }

    // 打开货源详情，非会员查看非会员货源时提示开通会员
    public void openGoodsSource(GoodsSource goodsSource) {
        // Reads the user when the item is tapped; if there is no user, the tap does nothing.
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        if (user != null) {
            int currentVip = user.getUserVip();
            int specialVip = goodsSource.getIsvip();
            // Only the case where both flags are 0 is blocked. For example, user 0 and item 0
            // shows the prompt, user 0 and item 1 opens the detail screen, and user 1 always opens
            // it.
            if (currentVip == 0 && specialVip == 0) {
                showConfirmDialog("温馨提示", "物信通会员可查看全部货源，是否开通？", 1, "取消", "确定", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 跳转开通会员
                        startActivity(new Intent().setClass(activity, OpenVipActivity.class));
                        // After starting the signup screen, the dialog is dismissed and the host
                        // activity is closed.
                        dismissDialog();
                        activity.finish();
                    }

                    @Override
                    public void onCancel() {
                        dismissDialog();
                    }
                });
            } else {
                // 跳转货源详情
                Intent intent = new Intent();
                intent.setClass(activity, GoodSourceDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the whole item as Gson JSON under the "good_source"
                // key.
                bundle.putString("good_source", new Gson().toJson(goodsSource));
                intent.putExtras(bundle);
                // Request code 3 is what onActivityResult checks to decide whether to reload.
                startActivityForResult(intent, 3);
            }
        }
    }

    /**
     * 初始化货源列表
     *
     * @param goodsSourceList
     */
    @Override
    public void showGoodsSources(ArrayList<GoodsSource> goodsSourceList) {
        // Each call builds a new adapter, so items appended to the previous one are dropped.
        adapter = new GoodsSourceAdapter(activity, goodsSourceList);
        adapter.setOnItemClickListener(new GoodsSourceAdapter.ItemClickListener() {
            @Override
            public void onItemClick(GoodsSource goodsSource) {
                openGoodsSource(goodsSource);
            }

            @Override
            public void onItemClickWithTime(GoodsSource goodsSourceWithTime, String currentTime) {
                // The time argument is not used; both click paths open the item the same way.
                openGoodsSource(goodsSourceWithTime);
            }
        });

        recyclerView.setRootView(rootView);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The loading flag is set before asking for data, and stopRefreshing clears it
                // again.
                recyclerView.setRefresh();
                presenter.setLoading(true);
                presenter.refresh();
            }
        });
        recyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.setLoading(true);
                presenter.loadMore();
            }
        });
    }

    @Override
    protected void initData() {
        // Set here so the list has a layout before presenter.start delivers data.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void appendGoodsSources(ArrayList<GoodsSource> list) {
        // Pages that arrive before the first showGoodsSources call are discarded.
        if (adapter != null) {
            adapter.addData(list);
            adapter.refreshData();
        }
    }

    @Override
    public void stopRefreshing() {
        // Ends whichever pull action is showing and clears the presenter's loading flag, which
        // unblocks later refresh or load-more calls.
        recyclerView.setViewBack();
        presenter.setLoading(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                // A value of -1 equals Activity.RESULT_OK, so the list reloads only when the
                // detail screen reports success.
                if (resultCode == -1) presenter.refresh();
                break;
        }
    }

    // 监听筛选按钮的点击
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_good_source_list_from:
                // The origin and destination buttons share one AreaPicker. It is built with
                // whichever button is clicked first, and show(v) passes the current button each
                // time.
                if (areaPicker == null) showAreaPicker(v);
                areaPicker.show(v);
                break;
            case R.id.cb_good_source_list_to:
                if (areaPicker == null) showAreaPicker(v);
                areaPicker.show(v);
                break;
            case R.id.cb_good_source_list_car_length:
                if (carLengthPicker == null) showCarLengthPicker();
                carLengthPicker.show(v);
                break;
            case R.id.cb_good_source_list_car_type:
                if (carTypePicker == null) showCarTypePicker();
                carTypePicker.show(v);
                break;
        }
    }

    /**
     * 选择地区
     *
     * @param v
     */
    private void showAreaPicker(View v) {
        areaPicker = new AreaPicker(activity, v);
        areaPicker.setOnAreaSelectedListener(new AreaPicker.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(Area area, View v) {
                // The view handed back by the picker decides which button and which presenter
                // field receive the area.
                switch (v.getId()) {
                    case R.id.cb_good_source_list_from:
                        fromCheckBox.setText(area.getShi());
                        presenter.setFromArea(area);
                        presenter.refresh();
                        break;
                    case R.id.cb_good_source_list_to:
                        toCheckBox.setText(area.getShi());
                        presenter.setToArea(area);
                        presenter.refresh();
                        break;
                }
            }
        });
    }

    // 车型选择
    private void showCarTypePicker() {
        carTypePicker = new CarTypePicker(activity);
        carTypePicker.setOnCarTypeSelectedListener(new CarTypePicker.OnCarTypeSelectedListener() {
            @Override
            public void onCarTypeSelected(int position, String carType) {
                carTypeCheckBox.setText(carType);
                // The picker position is shifted down by one before it is stored as a string. For
                // example, position 0 becomes "-1" and position 3 becomes "2".
                presenter.setCarType(String.valueOf(position - 1));
                presenter.refresh();
            }
        });
    }

    // 车长选择
    private void showCarLengthPicker() {
        carLengthPicker = new CarLengthPicker(activity);
        carLengthPicker.setOnCarLengthSelectedListener(new CarLengthPicker.OnCarLengthSelectedListener() {
            @Override
            public void onCarLengthSelected(int position, String needCarLength) {
                carLengthCheckBox.setText(needCarLength);
                // The displayed length text is passed to the presenter unchanged, with no
                // conversion.
                presenter.setCarLength(needCarLength);
                presenter.refresh();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: rootView must exist for initView, the presenter must exist for the
        // listeners, and initData must run before start.
        rootView = inflater.inflate(R.layout.fragment_good_source_list, container, false);
        presenter = new GoodsSourcePresenter(activity, this);
        currentUser = WTUserManager.INSTANCE.getCurrentUser();
        initView();
        initData();
        presenter.start();
        return rootView;
    }
}
