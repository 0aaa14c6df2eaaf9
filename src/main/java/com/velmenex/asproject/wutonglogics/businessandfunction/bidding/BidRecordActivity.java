/*
 * Shows the current user's bidding consumption records as a paged list, filtered by a date range.
 * init builds the views and sets a default range covering the last 30 days. onResume loads page 1,
 * and the refresh layout's pull-to-refresh and load-more callbacks adjust pageIndex and the
 * isClear flag before each initData call. initData sends the range and page to the server, then
 * either replaces or appends the adapter's rows depending on isClear. Picking a new range in the
 * date popup triggers a refresh, and tapping a row opens the detail screen for that record's id.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.bidding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyBidRecordAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.DatePickerPopupWindow;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.BidRecordListResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

import java.util.HashMap;

/**
 * 消耗记录
 */
public class BidRecordActivity extends BaseMeActivity {

    private SmartRefreshLayout srl;
    private RecyclerView rl;
    private MyBidRecordAdapter adapter;

    /**
     * 1-based page requested by the next initData call; load-more advances it, while refresh and
     * resume reset it to 1.
     */
    private int pageIndex = 1;
    /**
     * True when the next response should replace the list, false when it should be appended. It is
     * read inside the response callback, so it must be set before initData is called.
     */
    private boolean isClear = true;

    private TextView tv_time;
    private ImageView iv_time;


    /**
     * Both bounds are yyyy-MM-dd strings. initData appends the start-of-day and end-of-day times,
     * so a single-day range still covers that whole day.
     */
    private String beginTime;
    private String endTime;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on return from the detail screen, so every visit
        // reloads from page 1 and replaces the list.
        pageIndex = 1;
        isClear = true;
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_record);
        init();
        initClick();
    }

    private void initClick() {
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                isClear = false;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                isClear = true;
                initData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen reads RECORD_ID as an int, falling back to 0 when it is
                // absent.
                startActivity(new Intent(BidRecordActivity.this, BidRecordDetailActivity.class)
                        .putExtra("RECORD_ID", BidRecordActivity.this.adapter.getData().get(position).getId()));
            }
        });
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        map.put("beginTime", beginTime + " 00:00:00");
        map.put("endTime", endTime + " 23:59:59");
        map.put("pageIndex", String.valueOf(pageIndex));
        // The page size here must match the 20 checked in success, which decides whether more
        // pages may exist.
        map.put("pageSize", "20");
        HttpUtils.loadUrlNew("https://api.freight.example/aegisapi/api/ClickLog/GetClickLogs", map, new HttpUtils.CallBack2() {
            @Override
            public void success(String response) throws Exception {
                // Both the refresh and load-more animations are stopped, whichever one started the
                // request.
                srl.finishRefresh().finishLoadMore();
                BidRecordListResult result = JSON.parseObject(response, BidRecordListResult.class);
                // A full page is taken to mean more rows may follow. For example, 20 rows keep
                // load-more enabled, while 13 rows or a null list disable it.
                srl.setEnableLoadMore(result.getList() != null && result.getList().size() >= 20);
                if(isClear) {
                    // On a refresh, even a null or empty list goes to setNewData, together with
                    // the empty-state message.
                    adapter.setNewData(result.getList(), "您还没有竞价消耗记录哦~");
                } else if(result.getList() != null && result.getList().size() > 0) {
                    adapter.addData(result.getList());
                }
            }

            @Override
            public void fail() {
                srl.finishRefresh().finishLoadMore();
                // A failed refresh clears the list and shows the network message; a failed load-more
                // keeps the rows and steps pageIndex back, so the next load-more asks for that page again.
                if (isClear) {
                    adapter.setNewData(null, "网络异常，请刷新重试");
                } else {
                    pageIndex--;
                }
            }
        });
    }

    private void init() {
        tv_time = findViewById(R.id.tv_time);
        iv_time = findViewById(R.id.iv_time);
        srl = findViewById(R.id.srl);
        rl = findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyBidRecordAdapter();
        adapter.bindToRecyclerView(rl);
        adapter.showProgressBar();
        // Thirty days is 2,592,000,000 ms, which is above the int maximum; the 3600L keeps the
        // whole product in long arithmetic.
        beginTime = Tools.formatTime(System.currentTimeMillis() - 3600L * 1000 * 24 * 30, "yyyy-MM-dd");
        endTime = Tools.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
        tv_time.setText(beginTime + "至" + endTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_menu_title_menu:
                startActivity(new Intent(this, BidBlackListActivity.class));
                break;
            case R.id.ll_time:
                // The arrow icon changes while the popup is open and changes back in handle once a
                // range is chosen.
                iv_time.setImageResource(R.mipmap.icon_time_top);
                new DatePickerPopupWindow(BidRecordActivity.this,
                        beginTime, endTime, new DatePickerPopupWindow.ResultHandler() {
                    @Override
                    public void handle(String startDate, String endDate) {
                        iv_time.setImageResource(R.mipmap.icon_time_below);
                        beginTime = startDate;
                        endTime = endDate;
                        tv_time.setText(beginTime + "至" + endTime);
                        // autoRefresh ends in the onRefresh callback above, which resets pageIndex
                        // and isClear before reloading with the new range.
                        srl.autoRefresh();
                    }
                }).show();
                break;
        }
    }
}
