/*
 * Sends the quoted rob of one goods source, reusing OrderPresenter's shared form builder and post
 * helper so the request, progress-dialog handling and error toasts match the other order actions.
 * start must be called before offer, and success is reported through the action view on the main
 * thread.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.order.presenter;

import android.os.Handler;
import android.os.Looper;

import com.velmenex.asproject.wutonglogics.businessandfunction.order.view.OrderActionView;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;

import java.util.Map;

/**
 * Robs a whole-truck order with the carrier's quote (the offer dialog's price).
 */
public class OrderOfferPresenter {

    private final BaseActivity activity;
    private final OrderActionView actionView;
    /**
     * Server callbacks are moved to the main looper through this handler before any view is
     * touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until start runs.
     */
    private HttpRequest http;

    public OrderOfferPresenter(BaseActivity activity, OrderActionView actionView) {
        this.activity = activity;
        this.actionView = actionView;
    }

    public void start() {
        http = HttpRequest.instance();
    }

    public void offer(final GoodsSource source, String price) {
        // Same request type as OrderPresenter.robOrder plus the quote, so the server tells the two
        // apart by the presence of baoJia.
        Map<String, String> params = OrderPresenter.baseParams("qiangDan", String.valueOf(source.getGoodsId()));
        params.put("baoJia", price);
        // A null toast means success shows only the dialog. Errors are toasted by post and never
        // reach the view.
        OrderPresenter.post(http, activity, mainHandler, params, null, new Runnable() {
            @Override
            public void run() {
                actionView.showSuccessDialog(source);
                actionView.resetRobState();
            }
        });
    }
}
