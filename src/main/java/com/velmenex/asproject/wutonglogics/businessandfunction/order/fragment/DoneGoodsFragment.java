/*
 * Completed-orders list: a DoneGoodsPresenter with order type 2 feeds the base fragment's
 * callbacks, and tapping an order opens GoodsOrderDoneDetailActivity with the order serialized to
 * JSON under "data". Data is fetched only on the first loadOnFirstShow call.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.GoodsOrderDoneDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.presenter.DoneGoodsPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.presenter.GoodsOrderPresenter;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;

/**
 * 已完成订单
 */

public class DoneGoodsFragment extends BaseGoodsFragment {

    private GoodsOrderPresenter presenter;
    boolean firstLoad = true;

    @Override
    protected void initViews() {
    }


    @Override
    protected void onItemClick(int position, GoodsSource goodsSource ,RecyclerView.u holder) {
        // The attached context is cast to Activity so the result with request code 1 returns to
        // the host activity.
        Activity activity = (Activity) context;
        Intent intent = new Intent(activity, GoodsOrderDoneDetailActivity.class);
        intent.putExtra("data", new Gson().toJson(goodsSource));//显示哪个订单详情
        activity.startActivityForResult(intent, 1);//跳转详情界面

    }

    @Override
    public void loadData(boolean needShowLoad) {
        presenter.loadData(needShowLoad);
    }

    @Override
    protected void initPresenter() {
        // Keeps one presenter if the view is created again.
        if (presenter == null) {
            presenter = new DoneGoodsPresenter(getContext(), this);
            presenter.init();
            presenter.setOrderType(2);
        }
    }



    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    /**
     * 仅首次调用时加载数据
     */
    public void loadOnFirstShow() {
        // Needs initPresenter to have run, so it must be called after onCreateView; later calls do
        // nothing.
        if (firstLoad) {
            presenter.loadFirstPage();
            firstLoad = false;
        }
    }
}
