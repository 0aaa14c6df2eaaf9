/*
 * Shows the current user's bidding blacklist as a paged list of 20 entries per request.
 * Pull-to-refresh asks for page 1 and replaces the rows, and load-more asks for the next page and
 * appends to them. pageIndex and isClear are set by the refresh listener before each request and
 * read by the response callbacks, which use them to decide whether to replace rows, append rows or
 * roll back. Tapping tv_join on a row sends a delete request for that row's IP and removes the row
 * when the request succeeds.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.bidding;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyBidBlackListAdapter;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.BidBlackListResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import java.util.HashMap;

/**
 * 描述: 竞价黑名单
 */
public class BidBlackListActivity extends BaseMeActivity {

    private RecyclerView rl;
    private SmartRefreshLayout srl;

    private MyBidBlackListAdapter adapter;
    private int pageIndex = 1;//页码 从1开始
    /**
     * The listeners set this before each call to initData, and the callbacks read it to choose
     * between replacing and appending; it stays true for the first load in onCreate.
     */
    private boolean isClear = true;//是否刷新


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_black_list);
        init();
        initClick();
        //加载数据
        initData();
    }

    /**
     * 获取数据
     */
    private void initData() {
        //参数
        HashMap<String, String> param = new HashMap<>();
        param.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        param.put("pageIndex", String.valueOf(pageIndex));
        // This page size must match the 20 checked in success, which decides whether another page
        // may exist.
        param.put("pageSize", "20");
        HttpUtils.loadUrlNew("https://webapi.freight.example/aegisapi/api/BiddingPriceBlack/GetBiddingPriceBlacks", param, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) throws Exception {
                // Both indicators are finished whichever gesture started the request, so neither
                // spinner is left running.
                srl.finishRefresh().finishLoadMore();
                BidBlackListResult bidBlackListResult = JSON.parseObject(response, BidBlackListResult.class);
                // Load-more stays enabled only after a full page: 20 rows means more may follow,
                // while 7 rows or a null list marks the last page and turns load-more off.
                srl.setEnableLoadMore(bidBlackListResult.getList() != null && bidBlackListResult.getList().size() >= 20);
                if (isClear) {
                    // A refresh replaces every row even when the list is null, and passes the text
                    // for having no blacklist entries.
                    adapter.setNewData(bidBlackListResult.getList(), "您还没有黑名单哦~");
                } else {
                    // On load-more, an empty or null page leaves the existing rows as they are.
                    if (bidBlackListResult.getList() != null && bidBlackListResult.getList().size() > 0) {
                        adapter.addData(bidBlackListResult.getList());
                    }
                }
            }

            @Override
            public void fail() {
                srl.finishRefresh().finishLoadMore();
                // A failed refresh clears the list and shows the retry message; a failed load-more
                // keeps the rows and steps pageIndex back, so the next load-more asks for that page again.
                if (isClear) {
                    adapter.setNewData(null, "网络异常，请刷新重试");
                } else {
                    pageIndex--;
                }
            }
        });
    }

    /**
     * 点击事件
     */
    private void initClick() {
        //下拉刷新等操作
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is advanced before the request and is rolled back if the request
                // fails.
                pageIndex++;
                // With isClear false, success appends the page instead of replacing the list.
                isClear = false;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and sets isClear, so the response replaces all
                // rows.
                pageIndex = 1;
                isClear = true;
                initData();
            }
        });
        //取消黑名单
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on tv_join cancel an entry; clicks on the row's other child views are
                // ignored.
                if (view.getId() == R.id.tv_join) {
                    cancelBlack(position);
                }
            }
        });
    }

    /**
     * 取消拉黑
     *
     * @param pos 列表位置
     */
    private void cancelBlack(int pos) {
        HashMap<String, String> param = new HashMap<>();
        param.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        // The row's IP is what identifies the blacklist entry to the server.
        param.put("ip", adapter.getData().get(pos).getIp());
        showProgressDialog();
        HttpUtils.loadUrlNew("https://webapi.freight.example/aegisapi/api/BiddingPriceBlack/DeleteBiddingPriceBlack", param, new HttpUtils.CallBack2() {
            @Override
            public void success(String s) throws Exception {
                dismissProgressDialog();
                // The IP is read again from row pos before remove(pos); if the row were removed
                // first, the next row would shift into pos and its IP would be shown instead.
                ToastUtils.showToast("IP地址" + Tools.getIpHide(adapter.getData().get(pos).getIp()) + "已取消黑名单");
                adapter.remove(pos);
            }

            @Override
            public void fail() {
                // On failure only the dialog is closed; the row stays in the list.
                dismissProgressDialog();
            }
        });
    }


    /**
     * 初始化控件
     */
    private void init() {
        srl = findViewById(R.id.srl);
        rl = findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyBidBlackListAdapter();
        adapter.bindToRecyclerView(rl);
        adapter.showProgressBar();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_back) {
            finish();//返回
        }
    }
}
