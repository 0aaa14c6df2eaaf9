/*
 * Hosts the website management list as the view side of ManagerWebSitePresenter. The activity
 * binds views and forwards clicks, pull-to-refresh and load-more gestures to the presenter. The
 * presenter calls back through the IManagerWebSiteView methods to fill the adapter, relabel the
 * title menu and publish button, toggle delete mode and ask for delete confirmation. Publishing
 * opens with request code REFRESH_DATA, and a RESULT_OK return triggers a refresh. Leaving through
 * the back icon posts an EventMsg flagged "EVENT_FLAG_FLUSH_WEB_SITE" on the default EventBus,
 * which ManagerWebSiteFragment listens for to refresh its own list.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.website;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.baselibrary.dialog.DialogCommon;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.trueautoview.PullToOperateRecyclerView;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.adapter.ManagerWebSiteRvAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.presenter.ManagerWebSitePresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.website.view.IManagerWebSiteView;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.EventMsg;
import com.velmenex.asproject.wutonglogics.entity.bean.WebSite;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能:   网站管理
 */
public class ManagerWebSiteActivity extends WTBaseActivity<IManagerWebSiteView, ManagerWebSitePresenter>
        implements IManagerWebSiteView {
    /**
     * Request code given to PublishWebSiteActivity and matched again in onActivityResult; the two
     * uses must stay equal for the post-publish refresh to run.
     */
    private final int REFRESH_DATA = 8;

    private PullToOperateRecyclerView mRecyclerView;
    private ManagerWebSiteRvAdapter mAdapter;
    private TextView tv_menu_title_menu;//进入编辑
    private TextView btn_publish;//删除/立即发布
    private FrameLayout flRy;//无数据/无网络提示页面父Layout

    @Override
    protected ManagerWebSitePresenter createPresenter() {
        return new ManagerWebSitePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website_manager);
        initView();
    }

    private void initView() {
        ((TextView) getView(R.id.tv_title)).setText(R.string.website_manager);
        ImageView im_back = getView(R.id.im_back);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before finish so subscribers such as ManagerWebSiteFragment refresh;
                // within this activity only this click handler posts it.
                EventBus.getDefault().post(new EventMsg("EVENT_FLAG_FLUSH_WEB_SITE", ""));
                finish();
            }
        });
        tv_menu_title_menu = getView(R.id.tv_menu_title_menu);
        tv_menu_title_menu.setText(getString(R.string.edit));
        tv_menu_title_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickTitleMenu();
            }
        });
        btn_publish = getView(R.id.btn_publish);
        btn_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickBtnPublish();
            }
        });

        initRecycler();
    }

    private void initRecycler() {
        flRy = getView(R.id.fl_ry);
        mRecyclerView = getView(R.id.rv_website_manager);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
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
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initAdapter() {
        // Starts the first load; results come back through loadData, which writes into mAdapter.
        mPresenter.getData();
        mAdapter = new ManagerWebSiteRvAdapter(this);
    }

    @Override
    public void loadData(List<WebSite> fac) {
        mAdapter.setData(fac);
        mRecyclerView.setViewBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled publish or a different request code leaves the list
        // unchanged.
        if (Activity.RESULT_OK == resultCode && REFRESH_DATA == requestCode) {
            mPresenter.refreshData();
        }
    }

    @Override
    public String getMenuTitle() {
        // Returns the live label text, so any text set through setMenuTitle is what the presenter
        // reads back.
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
        // Started for a result so that onActivityResult can refresh the list when publishing
        // returns RESULT_OK.
        startActivityForResult(new Intent().setClass(this, PublishWebSiteActivity.class),
                REFRESH_DATA);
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
        // Builds a confirmation dialog; only the right-hand confirm button issues the delete, and
        // the left-hand cancel does nothing.
        final DialogCommon dialogCommon = new DialogCommon(this
                , "", "删除后将不可恢复，确定删除吗？", "取消", "确定", 1, new DialogCommon.ButtonDialogListener() {
            @Override
            public void clickRightButton() {
                // Drops the last character of ids, its trailing separator: if ids were "3,7," the
                // delete would receive "3,7". An empty ids gives an end index of -1 and throws
                // StringIndexOutOfBoundsException on confirm.
                mPresenter.requestDelete(ids.substring(0, ids.length() - 1));
            }

            @Override
            public void clickLeftButton() {
            }
        });

        // Shown through runOnUiThread so that loadEnd may be called off the main thread.
        runOnUiThread(() -> dialogCommon.show());
    }
}
