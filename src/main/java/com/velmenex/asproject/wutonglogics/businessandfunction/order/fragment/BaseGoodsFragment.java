/*
 * Base for the goods-order list screens: it inflates a list with a two-button bottom bar, wires
 * pull-to-refresh and load-more to the subclass's loadData and loadMore, and handles the
 * OrderActionView callbacks. Results land in allGoods and are split into cooperativeGoods
 * (transport mode 物流公司 with carrier type 物通合作) and inCityGoods (everything else). With orderType 2
 * the bottom bar shows and a GoodsTabAdapter is bound over the list picked by tabMode; any other
 * type binds a GoodsListAdapter over allGoods. selectLeftTab or selectRightTab must run before
 * onDataRefreshed to take effect, since that call resets tabMode to 0.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.order.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.DividerItemDecoration;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.adapter.GoodsListAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.adapter.GoodsTabAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.blueToothPrint.PrintInCityOrderActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.blueToothPrint.PrintOnlineOrderActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.view.OrderActionView;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 货源Fragment基类
 */
public abstract class BaseGoodsFragment extends BaseFragment implements View.OnClickListener, OrderActionView {
    private FrameLayout frameLayout;
    private View rootView;//根布局

    private RefreshReceiver refreshReceiver;
    protected Context context;
    /**
     * Tab chosen for the next onDataRefreshed: -1 in-city, 0 all or no choice, 1 cooperative; it
     * is reset to 0 after each render.
     */
    private int tabMode = 0;

    private LinearLayout bottomLayout;
    private LinearLayout leftTabButton, rightTabButton;
    private TextView leftCountText, rightCountText;

    protected PullToOperateRecyclerView recyclerView;
    protected GoodsListAdapter listAdapter;
    protected GoodsTabAdapter tabAdapter;
    /**
     * The list the current tab adapter was built over, so print clicks index into the same rows
     * the user sees.
     */
    private List<GoodsSource> tabGoods;

    /**
     * These lists are cleared and refilled in place, never reassigned, because the adapters are
     * built over these same list objects.
     */
    protected List<GoodsSource> allGoods = new ArrayList<>();
    protected List<GoodsSource> inCityGoods = new ArrayList<>(), cooperativeGoods = new ArrayList<>();


    /**
     * 注册广播，用于刷新列表
     */
    private void registerRefreshReceiver() {
        // Guards against registering a second receiver when the view is created again.
        if (refreshReceiver != null) {
            return;
        }
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter("REFRESH_DATA");
        // Uses the context saved in onAttach, so this must run after attach; onDestroy unregisters
        // it.
        context.registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * 加载更多数据
     */
    protected abstract void loadMore();

    protected abstract void loadData(boolean needShowLoad);

    public View inflateGoodsView(LayoutInflater inflater, ViewGroup container) {
        // This local shadows the rootView field; onCreateView assigns the returned view to the
        // field.
        View rootView = inflater.inflate(R.layout.fragment_goods_list_news, container, false);
        recyclerView = (PullToOperateRecyclerView) rootView.findViewById(R.id.rv_goods_order_list);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.fl_goods_list);

        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom_button);
        leftTabButton = (LinearLayout) rootView.findViewById(R.id.ll_bottom_button_left);
        rightTabButton = (LinearLayout) rootView.findViewById(R.id.ll_bottom_button_right);

        leftTabButton.setOnClickListener(this);
        rightTabButton.setOnClickListener(this);

        leftCountText = (TextView) rootView.findViewById(R.id.tv_bottom_left);
        rightCountText = (TextView) rootView.findViewById(R.id.tv_bottom_right);


        return rootView;
    }

    /**
     * 可以在此初始化样式变化
     */
    @Override
    protected void initViews() {
    }

    public void showOfferDialog(GoodsSource goodsSource) {
    }

    @Override
    public void showSuccessDialog(GoodsSource source) {
    }

    @Override
    protected void initPresenter() {
    }

    /**
     * Only records the choice; onClick then renders it through onDataRefreshed.
     */
    public void selectLeftTab() {
        tabMode = -1;
    }

    public void selectRightTab() {
        tabMode = 1;
    }

    @Override
    public void showError(String str) {
        super.showErrorView(frameLayout, str, null, null);
    }

    /**
     * Subclasses decide what a tap on a row does; both adapters forward their clicks here.
     */
    protected abstract void onItemClick(int position, GoodsSource goodsOrder ,RecyclerView.u holder);

    @Override
    public void onDataRefreshed(final List<GoodsSource> orderList, int orderType) {
        // Only a render with no tab chosen re-partitions; a tab click arrives with tabMode -1 or 1
        // and reuses the existing partitions. A null list also keeps the old data.
        if (orderList != null && tabMode == 0) {//表示未选择，全部显示
            allGoods.clear();
            inCityGoods.clear();
            cooperativeGoods.clear();
            allGoods.addAll(orderList);
            if (orderList.size() != 0) {
                for (int i = 0; i < orderList.size(); i++) {
                    if ("物流公司".equals(orderList.get(i).getTrans_mode_str())
                            && "物通合作".equals(orderList.get(i).getChengYunType())) {
                        cooperativeGoods.add(orderList.get(i));
                    } else
                        inCityGoods.add(orderList.get(i));
                }
            }
        }
        // Counts are set on every call, even when the bottom bar ends up hidden.
        leftCountText.setText("(" + inCityGoods.size() + ")");
        rightCountText.setText("(" + cooperativeGoods.size() + ")");
        recyclerView.setRootView(rootView);
        if (orderType == 2) {//使用tab布局
            bottomLayout.setVisibility(View.VISIBLE);
            // The tab adapter is rebuilt when none exists or a tab was picked. Example: after a
            // right-tab click builds it over cooperativeGoods, a later plain refresh with tabMode
            // 0 keeps that adapter, which then shows the refilled cooperativeGoods rather than
            // allGoods.
            if (tabAdapter == null || tabMode != 0)
                switch (tabMode) {
                    case -1://左tab
                        tabAdapter = new GoodsTabAdapter(context, tabGoods = inCityGoods, orderType);
                        break;
                    case 0://全部
                        tabAdapter = new GoodsTabAdapter(context, tabGoods = allGoods, orderType);
                        break;
                    case 1://右tab
                        tabAdapter = new GoodsTabAdapter(context, tabGoods = cooperativeGoods, orderType);
                        break;
                }
            recyclerView.setAdapter(tabAdapter);
            // Listeners are set again on every render, so a freshly built adapter gets them too.
            tabAdapter.setOnItemClickListener(new GoodsTabAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, GoodsSource goodsSource, RecyclerView.u holder) {
                    BaseGoodsFragment.this.onItemClick(position, goodsSource,holder);
                }
            });
            tabAdapter.setOnPrintClickListener(new GoodsTabAdapter.OnPrintClickListener() {
                @Override
                public void onPrintClick(int pos) {
                    // pos is looked up in the list the tab adapter was built over. A null list leaves
                    // goodsSource null, which routes to the in-city print screen.
                    GoodsSource goodsSource = null;
                    if (tabGoods != null) {
                        goodsSource = tabGoods.get(pos);
                    }
                    Intent intent = new Intent();
                    // Orders that are not a logistics company with 物通合作 cooperation, or where no
                    // order was found, go to the in-city print screen; cooperative ones go to the
                    // online print screen.
                    if (goodsSource == null || !"物流公司".equals(goodsSource.getTrans_mode_str())
                            || !"物通合作".equals(goodsSource.getChengYunType())) {
                        intent.setClass(baseContext, PrintInCityOrderActivity.class);
                    } else {
                        intent.setClass(baseContext, PrintOnlineOrderActivity.class);
                    }
                    intent.putExtra("Goods", goodsSource);
                    startActivity(intent);//跳转打印命令界面
                }
            });
        } else {//使用通用布局
            bottomLayout.setVisibility(View.GONE);
            if (listAdapter == null) {
                // Built once; later renders reuse it because allGoods is refilled in place.
                listAdapter = new GoodsListAdapter(context, allGoods, orderType);//用allGoods维护数据
            }
            recyclerView.setAdapter(listAdapter);
            listAdapter.setOnItemClickListener(new GoodsListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, GoodsSource goodsSource, RecyclerView.u holder) {
                    BaseGoodsFragment.this.onItemClick(position, goodsSource,holder);
                }
            });
        }
        // Makes a tab choice one-shot, so the next refresh starts from the all-goods state.
        tabMode = 0;
    }

    @Override
    public void onMoreDataLoaded(List<GoodsSource> orderList, int orderType) {
        // A page arriving before any first-page data is dropped, matching the load-more guard in
        // initRecyclerView.
        if (allGoods == null || allGoods.size() == 0) {
            return;
        }
        // Appends the page; for orderType 2 the partitions are then rebuilt by scanning the whole
        // of allGoods, not just the new rows.
        allGoods.addAll(orderList);
        if (orderType == 2) {//使用tab布局
            if (tabAdapter != null) inCityGoods.clear();
            cooperativeGoods.clear();
            if (allGoods.size() != 0) {
                for (int i = 0; i < allGoods.size(); i++) {
                    if ("物流公司".equals(allGoods.get(i).getTrans_mode_str())
                            && "物通合作".equals(allGoods.get(i).getChengYunType())) {
                        cooperativeGoods.add(allGoods.get(i));
                    } else
                        inCityGoods.add(allGoods.get(i));
                }
            }
            leftCountText.setText("(" + inCityGoods.size() + ")");
            rightCountText.setText("(" + cooperativeGoods.size() + ")");
            recyclerView.setRootView(rootView);
            tabAdapter.d();
        } else {//其他使用通用布局
            if (listAdapter != null) {
                listAdapter.d();
            }
        }
    }

    /**
     * 用新数据替换当前列表并刷新
     */
    @Override
    public void onOrdersUpdated(int orderType, List<GoodsSource> orderList) {
        // Unlike onDataRefreshed this ignores tabMode and keeps the bound adapter, replacing
        // allGoods' contents and re-partitioning them in place.
        if (allGoods != null) {
            allGoods.clear();
            allGoods.addAll(orderList);
            if (orderType == 2) {//使用tab布局
                if (tabAdapter != null) inCityGoods.clear();
                cooperativeGoods.clear();
                if (allGoods.size() != 0) {
                    for (int i = 0; i < allGoods.size(); i++) {
                        if ("物流公司".equals(allGoods.get(i).getTrans_mode_str())
                                && "物通合作".equals(allGoods.get(i).getChengYunType())) {
                            cooperativeGoods.add(allGoods.get(i));
                        } else
                            inCityGoods.add(allGoods.get(i));
                    }
                }
                leftCountText.setText("(" + inCityGoods.size() + ")");
                rightCountText.setText("(" + cooperativeGoods.size() + ")");
                recyclerView.setRootView(rootView);
                if (tabAdapter != null) {
                    tabAdapter.d();
                }
            } else if (listAdapter != null) {
                listAdapter.d();
            }
        }
    }

    @Override
    public void stopRefresh() {
        recyclerView.setViewBack();
    }

    /**
     * 子类可以重载初始化RecyclerView
     */
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (allGoods == null || allGoods.size() == 0) {//还没有数据不加载更多
                    return;
                }
                loadMore();
            }
        });
        recyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the refresh state before requesting data with needShowLoad true.
                recyclerView.setRefresh();
                loadData(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播
        if (refreshReceiver != null) {
            context.unregisterReceiver(refreshReceiver);
            // Nulled so registerRefreshReceiver would register anew if called later.
            refreshReceiver = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved for onCreateView, the adapters and receiver registration, which all use this
        // field.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must exist before initViews and the presenter, and
        // registerRefreshReceiver and initRecyclerView rely on the context saved in onAttach and
        // the recycler view found during inflation.
        rootView = inflateGoodsView(inflater, container);
        initViews();
        initPresenter();
        registerRefreshReceiver();
        initRecyclerView();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bottom_button_left:
                selectLeftTab();
                // Passing allGoods with type 2 after setting tabMode rebuilds the tab adapter over
                // the chosen partition without re-partitioning.
                onDataRefreshed(allGoods, 2);
                tabAdapter.d();
                break;
            case R.id.ll_bottom_button_right:
                selectRightTab();
                onDataRefreshed(allGoods, 2);
                tabAdapter.d();
                break;
        }
    }

    /**
     * 刷新列表广播接收器
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A REFRESH_DATA broadcast reloads with needShowLoad false.
            loadData(false);
        }
    }


}
