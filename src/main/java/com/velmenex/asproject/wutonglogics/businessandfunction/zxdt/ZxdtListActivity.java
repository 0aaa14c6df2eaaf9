/*
 * Lists the current user's articles in a paged, pull-to-refresh list, with per-row edit and delete
 * actions and a button to write a new one. onResume and pull-to-refresh reset to page 1 and
 * replace the list, while load-more requests the next page and appends it. Editing opens
 * ZxdtWebActivity with the article's title and id, and deleting asks for confirmation before
 * calling the server and removing the row. After every load or delete, flushEmpty switches between
 * the list and the empty placeholder.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.zxdt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyZxdtListAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.ZxdtListResult;
import com.velmenex.asproject.wutonglogics.entity.bean.ZxdtResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 专线动态：我发布的文章（审核状态、优秀文章），可编辑、删除，底部按钮去写新文章（ZxdtAddActivity）
 */
public class ZxdtListActivity extends BaseMeActivity {

    /**
     * One endpoint serves both listing and deleting; the "type" parameter picks the action.
     */
    private static final String ZXDT_GET = "https://android.logistics.example/BusTool.ashx";

    private LinearLayout ll_empty, ll_bottom;
    private SmartRefreshLayout srl;
    private RecyclerView rl;
    private MyZxdtListAdapter adapter;
    /**
     * 1-based index of the page most recently requested; each request asks for 20 rows.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxdt_list);
        init();
        initClick();
    }

    /**
     * Runs after onCreate and again on every return from the edit or add pages, so the list is
     * always reloaded from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        initData();
    }

    private void init() {
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        srl = (SmartRefreshLayout) findViewById(R.id.srl);
        rl = (RecyclerView) findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyZxdtListAdapter();
        adapter.bindToRecyclerView(rl);
    }

    private void initClick() {
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the request fails, initData's fail
                // branch steps it back.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, final int position) {
                final ZxdtListResult item = adapter.getItem(position);
                // A click can arrive for a position the adapter no longer holds, so a null row is
                // ignored.
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_edit:
                        // 优秀文章和不可编辑的文章不能改（列表里已置灰）
                        if (!item.isExcellentarticles() && item.isEdit()) {
                            // Only the title is sent in INFO; the "ID" extra makes ZxdtWebActivity
                            // add an id parameter, which selects editing an existing article
                            // rather than a new one.
                            ZxdtResult info = new ZxdtResult();
                            info.setTitle(item.getTitle());
                            startActivity(new Intent(ZxdtListActivity.this, ZxdtWebActivity.class)
                                    .putExtra("INFO", JSON.toJSONString(info)).putExtra("ID", item.getId()));
                        }
                        break;
                    case R.id.tv_del:
                        if (!item.isExcellentarticles()) {
                            DialogUtils.showDialog(ZxdtListActivity.this, "", "确定删除吗？", "删除", "取消", 3, new DialogUtils.CallBack() {
                                @Override
                                public void onClickListener(boolean isCancel) {
                                    if (!isCancel) {
                                        // The position was captured when the row was clicked, and
                                        // delNotice removes that row once the server reports
                                        // success.
                                        delNotice(item, position);
                                    }
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initData() {
        HashMap<String, String> m = new HashMap<>();
        m.put("type", "getnoticelist");
        m.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        m.put("pageIndex", String.valueOf(page));
        m.put("pageSize", "20");
        // Both values are captured when the request is sent, so the callback still knows what this
        // request was for even if page has changed since.
        final boolean isClear = page == 1;
        final int requestPage = page;
        HttpUtils.loadUrlGet(ZXDT_GET, m, new HttpUtils.CallBack2() {
            @Override
            public void success(String json) {
                srl.finishRefresh().finishLoadMore();
                List<ZxdtListResult> list = JSON.parseArray(json, ZxdtListResult.class);
                // An empty or unparsable page turns load-more off; a later refresh or onResume
                // reloads from page 1 and replaces the rows.
                srl.setEnableLoadMore(!(list == null || list.isEmpty()));
                if (isClear) {
                    // Page 1 replaces all rows, which drops deleted or changed articles. Later
                    // pages are appended only when non-empty, so a trailing empty page leaves the
                    // list as it is.
                    adapter.setNewData(list);
                } else if (list != null && list.size() > 0) {
                    adapter.addData(list);
                }
                flushEmpty();
            }

            @Override
            public void fail() {
                srl.finishRefresh().finishLoadMore();
                // The rollback applies only if no other request has moved the page since. For
                // example, a failed load of page 3 puts page back to 2, so the next load-more asks
                // for page 3 again. If a refresh has already reset page to 1, it is left alone.
                if (!isClear && page == requestPage) {
                    page--;
                }
            }
        });
    }

    private void delNotice(ZxdtListResult item, final int position) {
        showProgressDialog();
        HashMap<String, String> m = new HashMap<>();
        m.put("type", "delnotice");
        m.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        m.put("id", String.valueOf(item.getId()));
        // The response body is not read; any success callback counts as deleted. On failure the
        // dialog closes and the row stays.
        HttpUtils.loadUrlGet(ZXDT_GET, m, new HttpUtils.CallBack2() {
            @Override
            public void success(String json) {
                dismissProgressDialog();
                ToastUtils.showToast("删除成功");
                adapter.remove(position);
                flushEmpty();
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * The bottom bar is hidden along with the list because the empty view has its own button
     * (tv_empty_btn), which onClick sends to the same add page.
     */
    private void flushEmpty() {
        boolean isEmpty = adapter.getData().isEmpty();
        rl.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        ll_bottom.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        ll_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_title_back:
                finish();
                break;
            case R.id.tv_empty_btn:
            case R.id.tv_fb:
                startActivity(new Intent(this, ZxdtAddActivity.class));
                break;
            default:
                break;
        }
    }
}
