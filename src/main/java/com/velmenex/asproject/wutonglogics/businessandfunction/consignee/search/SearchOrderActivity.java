/*
 * Looks up the current user's material orders by an order number typed into the search box.
 * search() sends one request for page 1 with state 1, plus the text as search_content. The result
 * replaces the list shown by the same adapter class the order list uses. Rows open the detail or
 * evaluation screen, and the call action dials the shipper. Screens are started without asking for
 * a result, so the rows shown here are not reloaded when those screens return.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.consignee.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyOrderItemAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.consignee.evaluation.EvaluationActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.consignee.order.MaterialDetailActivity;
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
 * 订单查询：按订单号查找我的物资订单
 */
public class SearchOrderActivity extends BaseActivity {

    private EditText etSearch;
    private TextView tvEmpty;
    private MyOrderItemAdapter mAdapter;
    /**
     * Holds only the latest search's rows; each successful search clears it first.
     */
    private final List<Receipt> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        TextView tvTitle = getView(R.id.tv_title);
        tvTitle.setText("订单查询");
        getView(R.id.im_back).setOnClickListener(v -> finish());
        etSearch = getView(R.id.et_search);
        tvEmpty = getView(R.id.tv_empty);
        RecyclerView rl = getView(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyOrderItemAdapter(this, 2);
        mAdapter.setDataList(dataList);
        rl.setAdapter(mAdapter);
        // The row's Receipt is passed under the "Receipt" key that the detail screen reads.
        mAdapter.setOnItemClickListener(position -> startActivity(new Intent(this, MaterialDetailActivity.class)
                .putExtra("Receipt", (Serializable) dataList.get(position))));
        mAdapter.setOnEvaluateClickListener(position -> startActivity(new Intent(this, EvaluationActivity.class)
                .putExtra("Receipt", (Serializable) dataList.get(position))));
        mAdapter.setOnConfirmClickListener(position -> {
        });
        mAdapter.setOnCallPhoneListener(position -> {
            String phone = dataList.get(position).getFaHuoRenShouJi();
            // An empty or null number gives a toast instead of dialing.
            if (TextUtils.isEmpty(phone)) {
                showShortString("暂无联系方式");
            } else {
                PhoneUtils.callPhone(this, phone);
            }
        });
        getView(R.id.tv_search).setOnClickListener(v -> search());
    }

    private void search() {
        // The input is trimmed, so text made only of spaces counts as empty and no request is
        // sent.
        String orderNumber = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(orderNumber)) {
            showShortString("请输入订单号");
            return;
        }
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("type", "GetReceiptList");
        // Only the first page is requested, so matches beyond it are not loaded.
        map.put("pid", "1");
        map.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        map.put("state", "1");
        map.put("search_content", orderNumber);
        new EvaluationImpl().getDataFromServer(map, new IMyOrderModule.RequestResult() {
            @Override
            public void onSuccess(List<Receipt> orders) {
                // The callback switches to the main thread before touching the list and views.
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    dataList.clear();
                    dataList.addAll(orders);
                    mAdapter.setDataList(dataList);
                    tvEmpty.setText("没有找到该订单");
                    // The not-found hint appears only when the search returned no rows.
                    tvEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                });
            }

            @Override
            public void onFailed(String errorMes) {
                // On failure the previous rows stay on screen and only the error text is shown.
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    showShortString(errorMes);
                });
            }
        });
    }
}
