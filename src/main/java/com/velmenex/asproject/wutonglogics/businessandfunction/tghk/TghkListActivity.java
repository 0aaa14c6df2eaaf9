/*
 * Shows the current user's paged list of TghkListResult items from a remote content service, with
 * pull-to-refresh, load-more, open-on-tap and delete after confirmation. onCreate wires the views
 * and listeners, and onResume then loads page 1, so the list reloads each time the screen returns
 * to the front. The page and isClear fields are shared between the refresh listener and the
 * loadUrlNew callbacks. Load-more bumps page and clears isClear so the next success appends rather
 * than replaces, and every completed load leaves isClear true again. After each load or delete,
 * the empty panel and the list plus bottom bar are shown as opposites, based on what the adapter
 * holds.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tghk;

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
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyTghkListAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.TghkListResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TghkListActivity extends BaseMeActivity {

    /**
     * ll_empty is shown only when the adapter holds no rows; rl and ll_bottom are shown in exactly
     * the opposite case.
     */
    private LinearLayout ll_empty, ll_bottom;
    private SmartRefreshLayout srl;
    private RecyclerView rl;

    /**
     * The 1-based page index sent as pageIndex. Load-more raises it before the request, and a
     * failed load-more lowers it again, so it always names the last page actually loaded.
     */
    private int page = 1;
    private MyTghkListAdapter adapter;
    /**
     * True means the next successful response replaces the adapter data, false means it is
     * appended. Only onLoadMore sets it false, and both the success and fail callbacks put it back
     * to true.
     */
    private boolean isClear = true;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is where the first page is fetched;
        // isClear is left untouched and is normally already true here.
        page = 1;
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tghk_list);

        init();
        initClick();
    }

    private void initClick() {

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Must be set before initData runs, because the success callback reads it to
                // decide between append and replace.
                isClear = false;
                // Example: with pages 1 and 2 shown, this asks for page 3; if that request fails,
                // the fail callback sets page back to 2.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh keeps isClear as it is (true after any finished load), so the
                // response replaces the whole list.
                page = 1;
                initData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the activity's adapter field rather than the callback
                // parameter, then opens that row's URL in the in-app web page.
                ActivityUtils.startNormalWeb(TghkListActivity.this, TghkListActivity.this.adapter.getData().get(position).getUrl());
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for an out-of-range position, which the check below turns
                // into a no-op.
                final TghkListResult tghkListResult = TghkListActivity.this.adapter.getItem(position);
                if (tghkListResult != null) {
                    switch (view.getId()) {
                        case R.id.tv_del:

                            // The row and its position are captured when the button is tapped; the
                            // delete request runs only if the user confirms rather than cancels.
                            DialogUtils.showDialog(TghkListActivity.this, "", "确定删除吗？", "删除", "取消", 3, new DialogUtils.CallBack() {
                                @Override
                                public void onClickListener(boolean isCancel) {
                                    if (!isCancel) {
                                        delText(tghkListResult, position);
                                    }
                                }
                            });

                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Sends the row's id and siteType to the delete endpoint and removes the row locally only
     * after the server reports success; on failure the list is left unchanged and only the
     * progress dialog closes.
     */
    private void delText(TghkListResult item, final int position) {

        showProgressDialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(item.getId()));
        params.put("siteType", String.valueOf(item.getSiteType()));

        HttpUtils.loadUrlNew("https://webapi.chinawutong.com/zixunapi/api/Content/DeleteTGContent",
                params, new HttpUtils.CallBack2() {
                    @Override
                    public void success(String result) {
                        dismissProgressDialog();
                        ToastUtils.showToast("删除成功");

                        // Removes by the position captured at tap time, so the adapter's data must
                        // not have been reordered or reloaded between the tap and this response.
                        TghkListActivity.this.adapter.remove(position);

                        // Deleting the last row switches the screen to the empty panel, the same
                        // way an empty load does.
                        boolean isEmpty = TghkListActivity.this.adapter.getData().isEmpty();
                        rl.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                        ll_bottom.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                        ll_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

                    }

                    @Override
                    public void fail() {
                        dismissProgressDialog();
                    }
                });

    }

    /**
     * Requests one page of 20 rows for the current user across site types 0 and 1. The callback
     * either replaces or appends rows according to isClear, and turns off load-more once a page
     * comes back empty.
     */
    private void initData() {

        HashMap<String, String> params = new HashMap<>();
        params.put("siteTypes", "0,1");
        // Assumes a user is logged in; getCurrentUser is dereferenced directly.
        params.put("cust_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", "20");

        HttpUtils.loadUrlNew("https://webapi.chinawutong.com/zixunapi/api/Content/GetTGContent",
                params, new HttpUtils.CallBack2() {
                    @Override
                    public void success(String s) throws Exception {
                        // Both spinners are stopped first, whichever gesture started the request,
                        // so neither stays stuck if parsing below throws.
                        srl.finishRefresh().finishLoadMore();

                        JSONObject jsonObject = new JSONObject(s);
                        // The rows are read from the "res" field of the response object; a missing
                        // field gives an empty string to parseArray.
                        List<TghkListResult> tghkListResultList = JSON.parseArray(jsonObject.optString("res"), TghkListResult.class);

                        // Load-more stays enabled only while a page returns rows. Example: a
                        // page-4 response with no rows disables it, so the user can no longer page
                        // past the end.
                        srl.setEnableLoadMore(!(tghkListResultList == null || tghkListResultList.isEmpty()));

                        // On a replace, a null or empty result clears the list; on an append, an
                        // empty page changes nothing.
                        if (isClear) {
                            adapter.setNewData(tghkListResultList);
                        } else {
                            if (tghkListResultList != null && tghkListResultList.size() > 0) {
                                adapter.addData(tghkListResultList);
                            }
                        }

                        // Resetting here makes a later pull-to-refresh or onResume replace the
                        // list again after a load-more.
                        isClear = true;

                        boolean isEmpty = adapter.getData().isEmpty();
                        rl.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                        ll_bottom.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                        ll_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void fail() {
                        // Only a failed load-more rolls back page; a failed refresh keeps page at
                        // 1 and the old rows on screen.
                        srl.finishRefresh().finishLoadMore();
                        if (!isClear) {
                            page--;
                            isClear = true;
                        }
                    }
                });

    }

    /**
     * Looks up the views and binds a new MyTghkListAdapter to the RecyclerView. It must run before
     * initClick, which sets listeners on srl and adapter.
     */
    private void init() {

        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);

        srl = (SmartRefreshLayout) findViewById(R.id.srl);

        rl = (RecyclerView) findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MyTghkListAdapter();
        adapter.bindToRecyclerView(rl);

    }

    /**
     * Click handler for views declared in the layout: back closes the screen, and both the
     * empty-state button and tv_fb open TghkAddActivity. The list reloads when this screen
     * resumes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_title_back:
                finish();
                break;
            case R.id.tv_empty_btn:
            case R.id.tv_fb:
                startActivity(new Intent(this, TghkAddActivity.class));
                break;
            default:
                break;
        }
    }
}
