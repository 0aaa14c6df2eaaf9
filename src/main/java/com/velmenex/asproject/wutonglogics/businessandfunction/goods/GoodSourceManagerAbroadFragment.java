/*
 * Shows the user's international goods sources in a refreshable list, with the presenter doing all
 * the loading. onCreateView inflates the layout, creates GoodSourceManagerAbroadPresenter, finds
 * the views and asks the presenter for the first data. The presenter answers through the view
 * methods: initAdapter builds the adapter and the refresh wiring, refreshData swaps in a new list,
 * and showNoDataHint or showNoMoreData update the screen. Row actions go back to the presenter,
 * and returning from the publish screen triggers a reload.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.adapter.GoodSourceManagerAbraodRecyclerAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter.GoodSourceManagerAbroadPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.IGoodSourceManagerAbroadView;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 国际货源管理：我发布的国际货源，确认发出、刷新，下拉刷新和上拉加载
 */
public class GoodSourceManagerAbroadFragment extends BaseFragment implements IGoodSourceManagerAbroadView, View.OnClickListener {

    private View view;
    private GoodSourceManagerAbroadPresenter mPresenter;
    private Button btnNew;
    private FrameLayout flContent;
    private RecyclerView rvManager;
    private GoodSourceManagerAbraodRecyclerAdapter mAdapter;
    private List<GoodsSource> mlist;
    private SmartRefreshLayout smartRefreshLayout;
    private ClassicsHeader header;
    private ClassicsFooter footer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_good_source_abroad_manager, container, false);
        mPresenter = new GoodSourceManagerAbroadPresenter(mActivity, this);
        initView();
        btnNew.setOnClickListener(this);
        // initDate is called only after initView has found the views that its callbacks, such as
        // initAdapter, use.
        mPresenter.initDate();
        return view;
    }

    @Override
    protected void initView() {
        // Starts empty so that mlist is never null before the first data arrives.
        mlist = new ArrayList<>();
        smartRefreshLayout = view.findViewById(R.id.smart_refresh);
        header = view.findViewById(R.id.huo_head);
        footer = view.findViewById(R.id.huo_foot);
        rvManager = view.findViewById(R.id.rv_good_source_manager);
        btnNew = (Button) view.findViewById(R.id.btn_good_source_manager);
        flContent = view.findViewById(R.id.fl_content);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_good_source_manager) {
            // When gotoLoginActivity returns true, the publish screen is not opened.
            if (!ActivityUtils.gotoLoginActivity(mActivity)) {
                Intent intent = new Intent(getContext(), PublishNewGoodActivity.class);
                intent.putExtra("intentType", "inter");
                // intentType "inter" is passed to the publish screen; request code 1 is what
                // onActivityResult checks.
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void initAdapter(ArrayList<GoodsSource> goodsList) {
        this.mlist = goodsList;
        // A non-empty list hides the no-data hint; an empty one leaves whatever hint is shown
        // untouched.
        if (mlist.size() > 0) {
            dismissNoDataHint();
        }
        // The adapter is rebuilt on each call. Accept and republish events go to the presenter
        // with the id and method that the adapter reports.
        mAdapter = new GoodSourceManagerAbraodRecyclerAdapter(getContext(), mlist);
        mAdapter.setOnAcceptCheckedChangeListener((goodId, method) -> mPresenter.acceptGood(goodId, method));
        mAdapter.setOnRePublishClickListener((id, method) -> mPresenter.rePublish(id, method));
        rvManager.setLayoutManager(new LinearLayoutManager(getContext()));
        rvManager.setAdapter(mAdapter);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setRefreshFooter(footer);
        // Pull-to-refresh calls refreshData(false) on the presenter, while load-more calls
        // loadMoreData.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.refreshData(false));
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.loadMoreData());
    }

    @Override
    public void refreshData(ArrayList<GoodsSource> goodsList) {
        this.mlist = goodsList;
        if (mlist.size() > 0) {
            dismissNoDataHint();
        }
        // Only the running gesture is finished. If neither is running, as after a reload started
        // from onActivityResult, nothing is finished.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        } else if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
        }
        // Before initAdapter has run there is no adapter, so the list is only stored.
        if (mAdapter != null) {
            mAdapter.setGoodsSourceArrayList(mlist);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reloads, including a cancel from the publish screen, because only the
        // request code is checked.
        if (requestCode == 1) {
            mPresenter.refreshData();
        }
    }

    @Override
    public void showNoDataHint(FrameLayout view, String hint, String subHint, OnInternetErrClickListener listener) {
        // Always draws into flContent and passes only the hint, dropping the given container,
        // sub-hint and retry listener.
        super.showNoDataHint(flContent, hint, null, null);
    }

    @Override
    public void showNoMoreData() {
        // Ends load-more and marks the footer so that further pulls show no more data.
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
