/*
 * Shows a paged list of goods orders fetched with state 1 from the goods-order endpoint.
 * Pull-to-refresh resets pid to 1 and replaces the adapter data, while load-more increments pid
 * and appends. The fields pid and isClear are written before initData starts a request and are
 * read in its asynchronous callback to decide between replacing and appending. Tapping iv_call in
 * a row starts a phone call through PhoneUtils.callPhone, and tapping a row opens that goods
 * entry's detail page.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.newgoodsorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.adapter.MyGoodsOrderAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.fragments.BaseMeFragment;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsOrderResult;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsOrderFragment extends BaseMeFragment {

    private SmartRefreshLayout srl;

    private RecyclerView rl;

    /**
     * Page number sent as pid: 1 after a refresh, raised by each load-more and lowered again when
     * that load fails.
     */
    private int pid = 1;

    /**
     * Selects replace (true) or append (false) handling for the next response.
     */
    private boolean isClear = true;

    private MyGoodsOrderAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_order_new, container, false);
        // init must precede initClick and initData, which use srl and adapter.
        init(view);
        initClick();
        initData();
        return view;
    }

    /**
     * Resets to page 1 in replace mode, but only once srl exists, so calls before onCreateView are
     * ignored.
     */
    protected void flushData() {

        if (this.srl != null) {
            isClear = true;
            pid = 1;
            initData();
        }

    }

    private void initClick() {

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Append mode for the next page; from page 3, for example, pid becomes 4.
                isClear = false;
                pid++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                flushData();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_call) {
                    PhoneUtils.
                            callPhone((BaseActivity) mActivity, (ActivityUtils.changeToGoodsSource(GoodsOrderFragment.this.adapter.getData().get(position))), false, false, false, false, "");
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The goods id is passed to startGoodsDetail as a string, with true and two empty
                // strings as fixed extra arguments.
                ActivityUtils.startGoodsDetail((BaseActivity) mActivity, String.valueOf(GoodsOrderFragment.this.adapter.getData().get(position).getGoodsId()), true, "", "");
            }
        });

    }


    @Override
    protected void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        params.put("pid", String.valueOf(pid));
        // State 1 selects this fragment's orders; GoodsOrderCancelFragment asks the same endpoint
        // with state 2.
        params.put("state", String.valueOf(1));

        HttpUtils.loadUrlNew("https://webapi.logistics.example/203/api/AndroidHuo/GetAndroidHuoOrder", params, new HttpUtils.CallBack2() {
            @Override
            public void success(String s) throws Exception {
                if (GoodsOrderFragment.this.srl != null) {
                    // Both indicators are finished, since the callback cannot tell whether a
                    // refresh or a load-more started it.
                    srl.finishRefresh().finishLoadMore();
                    GoodsOrderResult result = JSON.parseObject(s, GoodsOrderResult.class);
                    List<GoodsOrderResult.ListDTO> list = result.getHuoOrderDTOs();

                    // A null order list becomes an empty one so the checks below need no null
                    // test.
                    if (list == null) {
                        list = new ArrayList<>();
                    }

                    // With page size unknown, more than 4 rows is taken as a sign of further
                    // pages: 6 rows enable load-more, 3 rows disable it.
                    srl.setEnableLoadMore(list.size() > 4);

                    if (isClear) {
                        // Replace mode always resets the rows, showing "暂无货单" when the list is
                        // empty.
                        adapter.setNewData(list, "暂无货单");
                    } else {
                        // Only non-empty pages are appended.
                        if (list.size() > 0) {
                            adapter.addData(list);
                        }
                    }
                }
            }

            @Override
            public void fail() {

                if (GoodsOrderFragment.this.srl != null) {
                    srl.finishRefresh().finishLoadMore();
                    // A failed refresh clears the list and shows the error text; a failed load-more
                    // keeps the rows and steps pid back, so the next load-more asks for that page again.
                    if (isClear) {
                        adapter.setNewData(null, "网络异常，请刷新重试");
                    } else {
                        pid--;
                    }
                }

            }
        });
    }

    private void init(View view) {

        srl = view.findViewById(R.id.srl);
        rl = view.findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(mActivity));
        // Built with 1, the same value initData sends as state; the progress bar shows until the
        // first callback replaces the data.
        adapter = new MyGoodsOrderAdapter(1);
        adapter.bindToRecyclerView(rl);
        adapter.showProgressBar();
    }

}
