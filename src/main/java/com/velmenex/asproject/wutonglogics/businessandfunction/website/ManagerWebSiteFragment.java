/*
 * Provides the same website management list as ManagerWebSiteActivity inside a fragment. It
 * creates its own ManagerWebSitePresenter in onCreateView and implements IManagerWebSiteView with
 * matching callbacks. It also subscribes on the default EventBus for an EventMsg flagged
 * "EVENT_FLAG_FLUSH_WEB_SITE", which ManagerWebSiteActivity posts from its back icon, and
 * refreshes through the presenter when that event arrives. The bottom button bar ll_btn is hidden
 * whenever the no-data hint shows and made visible again each time data loads. Unlike the
 * activity, it opens publishing without waiting for a result.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.website;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.baselibrary.dialog.DialogCommon;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.adapter.ManagerWebSiteRvAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.presenter.ManagerWebSitePresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.view.IManagerWebSiteView;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.EventMsg;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSite;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能:   网站管理
 */
public class ManagerWebSiteFragment extends BaseFragment implements IManagerWebSiteView {

    private PullToOperateRecyclerView mRecyclerView;
    private ManagerWebSiteRvAdapter mAdapter;
    private View view;
    /**
     * Created in onCreateView rather than by a base class, and null until then, which the event
     * handler checks.
     */
    private ManagerWebSitePresenter mPresenter;
    private TextView tv_menu_title_menu;//进入编辑
    private TextView btn_publish;//删除/立即发布
    private FrameLayout flRy;//无数据/无网络提示页面父Layout
    private LinearLayout ll_btn;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView so each created view registers once;
        // EventBus throws if a subscriber is registered twice, and an unpaired registration would
        // keep delivering events after the view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新网站列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMsg path) {
        // ThreadMode.MAIN delivers on the main thread, so the presenter may touch views; events of
        // this type with other flags are ignored.
        if ("EVENT_FLAG_FLUSH_WEB_SITE".equals(path.getFlag())) {
            // Any exception from the refresh is caught and printed, so a failure here does not
            // propagate into EventBus delivery.
            try {
                if (mPresenter != null) {
                    mPresenter.refreshDataOnResume();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initAdapter calls mPresenter.getData() during initView, so the presenter must exist
        // first.
        mPresenter = new ManagerWebSitePresenter(mActivity, this);
        // Inflating with a null parent drops the root element's layout_* attributes from the XML.
        view = inflater.inflate(R.layout.frag_website_manager, null);
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        ll_btn = getChildView(view, R.id.ll_btn);
        ((TextView) getChildView(view, R.id.tv_title)).setText(R.string.website_manager);
        tv_menu_title_menu = getChildView(view, R.id.tv_menu_title_menu);
        tv_menu_title_menu.setText(getString(R.string.edit));
        tv_menu_title_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickTitleMenu();
            }
        });
        btn_publish = getChildView(view, R.id.btn_publish);
        btn_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickBtnPublish();
            }
        });

        initRecycler();
    }

    @Override
    public void showNoDataHint(FrameLayout flRy, String text, String btnText,
                               OnInternetErrClickListener onInternetErrClickListener) {
        super.showNoDataHint(flRy, text, btnText, onInternetErrClickListener);
        // Hides the button bar whenever the base hint is shown; loadData makes it visible again.
        ll_btn.setVisibility(View.GONE);
    }

    private void initRecycler() {
        flRy = getChildView(view, R.id.fl_ry);
        mRecyclerView = getChildView(view, R.id.rv_website_manager);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setOnRefreshListener(new PullToOperateRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new PullToOperateRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMoreData();
            }
        });
        initAdapter();
        mRecyclerView.setRootView(view);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initAdapter() {
        mPresenter.getData();
        // The cast requires the hosting activity to be a WTBaseActivity; any other host throws
        // ClassCastException here.
        mAdapter = new ManagerWebSiteRvAdapter((WTBaseActivity) mActivity);
    }

    @Override
    public void loadData(List<WebSite> fac) {
        // Restores the button bar that showNoDataHint hid.
        ll_btn.setVisibility(View.VISIBLE);
        mAdapter.setData(fac);
        mRecyclerView.setViewBack();
    }

    @Override
    public String getMenuTitle() {
        return tv_menu_title_menu.getText().toString();
    }

    @Override
    public void setMenuTitle(String title) {
        tv_menu_title_menu.setText(title);
    }

    @Override
    public String getBtnPublish() {
        return btn_publish.getText().toString();
    }

    @Override
    public void setBtnPublish(String btnPublish) {
        btn_publish.setText(btnPublish);
    }

    @Override
    public void setBtnPublishBackgroundResource(int backgroundResource) {
        btn_publish.setBackgroundResource(backgroundResource);
    }

    @Override
    public void intentToPublish() {
        // Plain startActivity: no result comes back here, so this call does not refresh the list
        // when publishing ends.
        startActivity(new Intent().setClass(mActivity, PublishWebSiteActivity.class));
    }

    @Override
    public void setAdapterShowDelete(boolean showDelete) {
        mAdapter.showDelete(showDelete);
    }

    @Override
    public List<WebSite> getDataList() {
        return mAdapter.getDataList();
    }

    @Override
    public FrameLayout getFlRy() {
        return flRy;
    }

    @Override
    public void setRvVisibility(int visibility) {
        mRecyclerView.setVisibility(visibility);
    }

    @Override
    public void showRefreshAnim() {
        mRecyclerView.setRefresh();
    }

    @Override
    public void loadEnd(final String ids) {
        final DialogCommon dialogCommon = new DialogCommon(mActivity
                , "", "删除后将不可恢复，确定删除吗？", "取消", "确定", 1, new DialogCommon.ButtonDialogListener() {
            @Override
            public void clickRightButton() {
                // Drops the last character of ids, its trailing separator: if ids were "3,7," the
                // delete would receive "3,7". An empty ids throws StringIndexOutOfBoundsException.
                mPresenter.requestDelete(ids.substring(0, ids.length() - 1));
            }

            @Override
            public void clickLeftButton() {
            }
        });

        // Goes through the host activity's runOnUiThread so loadEnd may be called off the main
        // thread, which needs mActivity to be set by then.
        mActivity.runOnUiThread(() -> dialogCommon.show());
    }
}
