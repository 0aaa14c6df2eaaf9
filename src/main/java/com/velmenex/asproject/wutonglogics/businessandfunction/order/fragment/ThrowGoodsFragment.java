/*
 * Lists one category of goods orders and opens details for some of them. initPresenter builds a
 * presenter fixed to order state 3, and that presenter then serves refresh, paging and the first
 * load. loadDataOnce lets the host trigger the first load a single time. Item taps branch on the
 * order's dispatch state string, either opening the detail screen or showing a toast that explains
 * why details are unavailable.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.GoodsOrderDetailActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.presenter.GoodsOrderPresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.order.presenter.GoodsOrderPresenterImpl;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.frameandutils.util.ToastUtil;

public class ThrowGoodsFragment extends BaseGoodsFragment {
    private GoodsOrderPresenter presenter;
    /**
     * True until the first load; loadDataOnce clears it so later calls do nothing. presenter must
     * already exist, so initPresenter has to run before loadDataOnce.
     */
    boolean pendingLoad = true;
    public void loadDataOnce(){
        if(pendingLoad){
            presenter.loadData();
            pendingLoad = false;
        }
    }
    @Override
    protected void initView() {

    }
    @Override
    protected void onItemClick(int position, GoodsSource goodsSource, RecyclerView.u holder) {
        // The state is matched as a string. A null value throws NullPointerException in the
        // switch, and any value not listed falls to default and does nothing.
        String ddState = goodsSource.getDdState();
        switch (ddState) {
            case "-2":
                ToastUtil.show(this.context, "该货源正在承运，不能查看详情");
                break;
            case "-1":
            case "0":
            case "1":
                // States -1, 0 and 1 open GoodsOrderDetailActivity with the order serialized to
                // JSON under "data" plus an origin marker. Request code 1 lets the host activity
                // receive the result. context must be an Activity for this cast to succeed.
                Activity activity = (Activity) context;
                Intent intent = new Intent(activity, GoodsOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                bundle.putString("data", gson.toJson(goodsSource));
                bundle.putString("origin","MyGoosOrder");
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 1);
                break;
            case "2":
                ToastUtil.show(this.context, "该货源已被他人承运，不能查看详情");
                break;
            case "3":
                ToastUtil.show(this.context, "该货源已交易成功，不能查看详情");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initPresenter() {
        // The null check keeps a single presenter across repeated calls, so init and setOrderState
        // run only once.
        if(presenter == null){
            presenter = new GoodsOrderPresenterImpl(getContext(), this);
            presenter.init();
            presenter.setOrderState(3);
        }
    }


    @Override
    public void refresh(boolean b) {
        presenter.refresh(b);
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }
}
