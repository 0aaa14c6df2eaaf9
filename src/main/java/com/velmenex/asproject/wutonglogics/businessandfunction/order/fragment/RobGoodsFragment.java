/*
 * Robbed-orders list backed by a RobGoodsPresenter with order type 1; tapping an order opens
 * GoodsOrderDetailActivity with the order as JSON under "data" and origin "MyGoosOrder", through
 * the host activity with request code 1. Data is first fetched on the first loadOnFirstShow call,
 * and the tab-selection hooks are disabled.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.GoodsOrderDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.presenter.GoodsOrderPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.presenter.RobGoodsPresenter;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;

/**
 * 被抢单
 */

public class RobGoodsFragment extends BaseGoodsFragment {

    private GoodsOrderPresenter presenter;

    boolean firstLoad = true;

    @Override
    protected void initViews() {

    }

    @Override
    protected void onItemClick(int position, GoodsSource goodsSource,RecyclerView.u holder) {
        Activity activity = (Activity) context;
        Intent intent = new Intent(activity, GoodsOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data", new Gson().toJson(goodsSource));
        bundle.putString("origin", "MyGoosOrder");
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);//跳转详情界面
    }

    @Override
    public void loadData(boolean needShowLoad) {
        presenter.loadData(needShowLoad);
    }

    @Override
    protected void initPresenter() {
        // Creates the presenter only once even if the view is rebuilt.
        if (presenter == null) {
            presenter = new RobGoodsPresenter(getContext(), this);
            presenter.init();
            presenter.setOrderType(1);
        }
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    /**
     * Left empty so tabMode stays 0 and a bottom-bar click never picks a partition.
     */
    @Override
    public void selectLeftTab() {
    }

    @Override
    public void selectRightTab() {

    }

    /**
     * 仅首次调用时加载数据
     */
    public void loadOnFirstShow() {
        // Requires the presenter from initPresenter, so call it after the view exists; repeat
        // calls are ignored.
        if (firstLoad) {
            presenter.loadFirstPage();
            firstLoad = false;
        }
    }
}
