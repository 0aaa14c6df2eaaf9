/*
 * Shows the user's cargo-insurance orders page by page. initView binds the adapter to the shared
 * mList and hooks the refresh and load-more callbacks. initData then sends a GET with the user id
 * and pagerCount, and every outcome of that request posts a message to mHandler. HandlerMsg ends
 * the loading state, shows any message text, and then either shows the empty hint or refreshes the
 * list. Refreshing, or a RESULT_OK return from the details screen, clears the list and reloads
 * page 1, while load more appends the next page.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.adapter.InsureOrderAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity.InsureOrder;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 名称：订单列表（货运险订单，待支付的订单可去详情页支付）
 */
public class OrderListActivity extends BaseActivity implements View.OnClickListener, PullToOperateRecyclerView.OnRefreshListener,
        PullToOperateRecyclerView.OnLoadMoreListener, InsureOrderAdapter.OnToDetailsListener, InsureOrderAdapter.OnPayWtCoinListener,
        InsureOrderAdapter.OnPayAlipayListener, InsureOrderAdapter.OnWeChatPayListener {

    /**
     * Request code for the details screen; onActivityResult reloads only for this code combined
     * with RESULT_OK.
     */
    private static final int REQUEST_DETAILS = 1;

    private PullToOperateRecyclerView mRecyclerView;
    private FrameLayout flContent;
    /**
     * Shared with mAdapter by reference: rows appended here appear only after HandlerMsg calls
     * notifyDataSetChanged.
     */
    private List<InsureOrder> mList;
    private InsureOrderAdapter mAdapter;
    private Handler mHandler;
    /**
     * One-based page index sent as page_index; onLoadMore raises it before requesting, and
     * clearData sets it back to 1.
     */
    private int pagerCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure_orders);
        showProgressDialog();
        // initView must run first, because the request callbacks use mHandler and mList, which it
        // creates.
        initView();
        initData();
    }

    @Override
    public void HandlerMsg(Message msg) {
        // Every request path ends here (success, error or empty body), so the progress dialog and
        // the pull state are always reset. msg.obj carries the text to toast and is null after a
        // successful parse.
        dismissProgressDialog();
        if (msg.obj != null) {
            showShortString(msg.obj.toString());
        }
        mRecyclerView.setViewBack();
        // The empty check counts all loaded pages, so an empty later page keeps the rows already
        // shown.
        if (mList.size() == 0) {
            showNoDataHint(null, "你还没有订单数据！", null, null);
        } else {
            dismissNoDataHint();
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        mHandler = GetHandler(this);
        getView(R.id.im_back).setOnClickListener(this);
        ((TextView) getView(R.id.tv_title)).setText(getString(R.string.manageOrder));
        flContent = (FrameLayout) getView(R.id.fl_content);

        mRecyclerView = (PullToOperateRecyclerView) getView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new InsureOrderAdapter(this, mList);
        mAdapter.setOnToDetailsListener(this);
        mAdapter.setOnPayWtCoinListener(this);
        mAdapter.setOnPayAlipayListener(this);
        mAdapter.setOnWeChatPayListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("cust_id", "" + WTUserManager.INSTANCE.getCurrentUser().getUserId());
        map.put("page_index", "" + pagerCount);
        HttpRequest.instance().sendGet("https://www.insure-portal.example/bx/InterfaceLayer/getorderlist.ashx", map, OrderListActivity.class, new StringCallBack() {
            @Override
            public void onError(int code, String errmsg) {
                Message msg = mHandler.obtainMessage();
                msg.obj = getString(R.string.not_data);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(String result) {
                // An empty body is treated as the end of the data and shown as a hint rather than
                // as an error.
                if (TextUtils.isEmpty(result)) {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = getString(R.string.loadAllHint);
                    mHandler.sendMessage(msg);
                    return;
                }
                // If parsing fails midway, the rows added before the bad element stay in mList,
                // and the handler is still notified below.
                try {
                    JSONArray array = new JSONArray(result);
                    for (int i = 0; i < array.length(); i++) {
                        mList.add(InsureOrder.parseOrder(array.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onNetError(Exception e) {
                Message msg = mHandler.obtainMessage();
                msg.obj = getString(R.string.error_network);
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * The list is emptied and the adapter told before the request, so the old rows vanish at once
     * instead of mixing with page 1.
     */
    private void clearData() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
        pagerCount = 1;
        initData();
    }

    @Override
    public void onRefresh() {
        mRecyclerView.setRefresh();
        clearData();
    }

    @Override
    public void onLoadMore() {
        // For example, after the first page pagerCount becomes 2 and the request asks for
        // page_index 2; its rows are appended to mList.
        pagerCount++;
        initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_back) {
            finish();
        }
    }

    @Override
    public void showNoDataHint(FrameLayout fl, String hint, String url, BaseFragment.OnInternetErrClickListener listener) {
        super.showNoDataHint(flContent, hint, url, listener);
    }

    /**
     * 详情页里选择支付方式并支付；支付完成（RESULT_OK）后刷新列表
     */
    @Override
    public void onClick(InsureOrder order) {
        startActivityForResult(new Intent(this, OrderDetailsActivity.class).putExtra("order", order), REQUEST_DETAILS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, such as backing out of the details screen, keep the current list as it
        // is.
        if (requestCode == REQUEST_DETAILS && resultCode == RESULT_OK) {
            showProgressDialog();
            clearData();
        }
    }
}
