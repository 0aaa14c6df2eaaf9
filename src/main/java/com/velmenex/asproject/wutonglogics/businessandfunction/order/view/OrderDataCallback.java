/*
 * Callback through which the order presenters hand results to the view: a page of GoodsSource
 * orders with a remaining count, a refreshed page, a counted order list, one order's detail, an
 * error text or a raw Message.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.order.view;

import android.os.Message;

import com.velmenex.asproject.wutonglogics.entity.bean.GoodsSource;

import java.util.List;

/**
 * Data delivered by the order presenters, always on the main thread.
 */
public interface OrderDataCallback {

    void onOrderListLoaded(List<GoodsSource> orderList, int remaining);

    void onOrderDetailLoaded(GoodsSource result);

    void onLoadFailed(String errorMessage);

    void onOrderListRefreshed(List<GoodsSource> orderList, int remaining);

    void onOrdersLoaded(int count, List<GoodsSource> orders);

    void onMessage(Message msgObj);
}
