/*
 * Lists the current user's material orders page by page and acts on them. loadData asks the server
 * for page pid with state 1. On success it either replaces the shared dataList (page 1) or appends
 * to it, then hands the list to the adapter. Pull-to-refresh resets pid to 1, load-more raises it,
 * and a failed load moves it back. Confirming receipt, or a RESULT_OK from the detail or
 * evaluation screen, triggers a reload from page 1.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.consignee.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyOrderItemAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.consignee.evaluation.EvaluationActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.Receipt;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.EvaluationImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IMyOrderModule;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物资订单：发给我的全部货单（下拉刷新、上拉加载），可看详情、确认收货、评价、联系发货方
 */
public class MyGoodOrderActivity extends BaseActivity {

    /** 详情页和评价页返回 RESULT_OK 时重新加载 */
    private static final int REQUEST_REFRESH = 1;
    /** 服务端 state：1 为全部物资订单 */
    private static final String STATE_ALL = "1";

    private SmartRefreshLayout srl;
    private TextView tvEmpty;
    private MyOrderItemAdapter mAdapter;
    private final List<Receipt> dataList = new ArrayList<>();
    private final IMyOrderModule myOrderModule = new EvaluationImpl();
    /**
     * Page number sent as "pid". It starts at 1 and is the only state that tells a load whether to
     * replace or append.
     */
    private int pid = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_good_order);
        TextView tvTitle = getView(R.id.tv_title);
        tvTitle.setText("物资订单");
        getView(R.id.im_back).setOnClickListener(v -> finish());
        tvEmpty = getView(R.id.tv_empty);
        srl = getView(R.id.srl);
        RecyclerView rl = getView(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyOrderItemAdapter(this, 2);
        mAdapter.setDataList(dataList);
        rl.setAdapter(mAdapter);
        // Both the detail and evaluation screens are opened with REQUEST_REFRESH, so a completed
        // evaluation reloads the list.
        mAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, MaterialDetailActivity.class);
            intent.putExtra("Receipt", (Serializable) dataList.get(position));
            startActivityForResult(intent, REQUEST_REFRESH);
        });
        mAdapter.setOnEvaluateClickListener(position -> {
            Intent intent = new Intent(this, EvaluationActivity.class);
            intent.putExtra("Receipt", (Serializable) dataList.get(position));
            startActivityForResult(intent, REQUEST_REFRESH);
        });
        // The order at the tapped position is sent for confirmation; the list itself is updated by
        // the reload that follows success.
        mAdapter.setOnConfirmClickListener(position -> confirmReceipt(dataList.get(position)));
        mAdapter.setOnCallPhoneListener(position -> {
            String phone = dataList.get(position).getFaHuoRenShouJi();
            if (phone == null || phone.isEmpty()) {
                showShortString("暂无联系方式");
            } else {
                PhoneUtils.callPhone(this, phone);
            }
        });
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. For example, at page 2 a load-more asks
                // for page 3, and onFailed drops it back to 2.
                pid++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        loadData();
    }

    /**
     * Resets to page 1 so that the next success clears the list instead of appending.
     */
    private void refresh() {
        pid = 1;
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("type", "GetReceiptList");
        map.put("pid", String.valueOf(pid));
        map.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        map.put("state", STATE_ALL);
        myOrderModule.getDataFromServer(map, new IMyOrderModule.RequestResult() {
            @Override
            public void onSuccess(List<Receipt> orders) {
                // Callbacks are moved onto the main thread before they touch the list, the adapter
                // or the views.
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    // Both refresh and load-more are finished, since this path does not track
                    // which gesture started the load.
                    srl.finishRefresh();
                    srl.finishLoadMore();
                    // Page 1 replaces the old rows; any later page adds its rows after them.
                    if (pid == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(orders);
                    mAdapter.setDataList(dataList);
                    tvEmpty.setText("暂无物资订单");
                    // The empty hint shows only when the list holds no rows after merging, so an
                    // empty later page keeps earlier rows visible.
                    tvEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                });
            }

            @Override
            public void onFailed(String errorMes) {
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    srl.finishRefresh();
                    srl.finishLoadMore();
                    // Rolls back the page raised by onLoadMore. A failed page-1 load keeps pid at
                    // 1 and leaves the old rows in place.
                    if (pid > 1) {
                        pid--;
                    }
                    showShortString(errorMes);
                });
            }
        });
    }

    /**
     * Sends the order's huoOrderId with the user id. On success the server's message is shown and
     * the list reloads from page 1; on failure only the message is shown.
     */
    private void confirmReceipt(Receipt receipt) {
        Map<String, String> map = new HashMap<>();
        map.put("huoOrderId", receipt.getHuoOrderId());
        map.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        myOrderModule.getDataConfirmReceipt(map, new IMyOrderModule.RequestResultReceipt() {
            @Override
            public void onSuccess(String msg) {
                runOnUiThread(() -> {
                    showShortString(msg);
                    refresh();
                });
            }

            @Override
            public void onFailed(String errorMes) {
                runOnUiThread(() -> showShortString(errorMes));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, such as backing out of the detail screen, leave the list as it is.
        if (requestCode == REQUEST_REFRESH && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }
}
