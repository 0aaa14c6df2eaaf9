/*
 * Shows the current user's sales leads in a paged list with pull-to-refresh and load-more. Tapping
 * an item's child view both dials the lead's phone and, if the lead is not yet marked, reports the
 * callback to the server. loadData and callBack share the adapter and the page counter. The
 * refresh and load-more listeners change the page counter before each request, and the failure
 * path undoes that change.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyXianSuoAdapter;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.XianSuoResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 意向线索：点击过我的信息的货主电话，回拨后标记为已回拨
 */
public class XianSuoActivity extends BaseActivity {

    private SmartRefreshLayout srl;
    private MyXianSuoAdapter adapter;
    /**
     * One-based page index that loadData sends. A refresh resets it to 1, a load-more raises it by
     * one, and a failed load-more lowers it again so the next attempt asks for the same page.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xian_suo);
        ((TextView) getView(R.id.tv_title)).setText("意向线索");
        getView(R.id.im_back).setOnClickListener(v -> finish());

        srl = getView(R.id.srl);
        RecyclerView rl = getView(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyXianSuoAdapter();
        adapter.bindToRecyclerView(rl);
        // The spinner stays until the first loadData result replaces it with data or an empty
        // view.
        adapter.showProgressBar();
        adapter.setOnItemChildClickListener((a, view, position) -> callBack(position));
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so loadData sends the next page; for example, after
                // page 2 has loaded, this asks for pageIndex 3 with pageSize 20.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
        loadData();
    }

    /**
     * Each call fetches one page for the current user; the result replaces the list when page is 1
     * and is appended otherwise.
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("custId", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        map.put("pageIndex", String.valueOf(page));
        map.put("pageSize", "20");
        HttpUtils.loadUrlNew("https://webapi.sample-logistics.example/aegisapi/api/Saleslead/GetList", map, new HttpUtils.CallBack3() {
            @Override
            public void success(String result) throws Exception {
                // Both indicators are stopped on every outcome, since the same request serves
                // refresh and load-more.
                srl.finishRefresh().finishLoadMore();
                List<XianSuoResult> list = JSON.parseArray(result, XianSuoResult.class);
                // Page 1 means a fresh list, either the first load or a pull-to-refresh, so old
                // rows are dropped and the given text shows if the list is empty.
                if (page == 1) {
                    adapter.setNewData(list, "暂无意向线索");
                } else {
                    adapter.addData(list);
                }
            }

            @Override
            public void fail(String msg) {
                srl.finishRefresh().finishLoadMore();
                // A failed later page keeps the rows already shown and only toasts. A failed first
                // page has nothing to keep, so the message fills the empty view.
                if (page > 1) {
                    page--;
                    showShortString(msg);
                } else {
                    adapter.showEmptyView(msg);
                }
            }
        });
    }

    /**
     * 拨打货主电话，并把该线索记为已回拨
     */
    private void callBack(int position) {
        XianSuoResult item = adapter.getItem(position);
        // A position with no item does nothing.
        if (item == null) return;
        // Dialling comes first and happens even for leads already marked; only the server report
        // is skipped for them.
        PhoneUtils.callPhone(this, item.getTel());
        // A status of 1 means the callback was already reported, so no request is sent twice for
        // the same lead.
        if (item.getCallbackStatus() == 1) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(item.getId()));
        map.put("custId", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        HttpUtils.loadUrlNew("https://webapi.sample-logistics.example/aegisapi/api/Saleslead/Callback", map, new HttpUtils.CallBack3() {
            @Override
            public void success(String result) {
                // Only the local item and its row are updated, with no list reload. On failure the
                // status stays unchanged, so a later tap reports it again.
                item.setCallbackStatus(1);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void fail(String msg) {
                showShortString(msg);
            }
        });
    }
}
