/*
 * One-method contract that turns a goods id and a new quote into the request parameters for a
 * price change.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.order;

import java.util.Map;

/**
 * Builds the form of an OrderForm.ashx request that changes the carrier's quoted price of an order.
 */
public interface OrderPriceRequest {

    Map<String, String> build(int goodsId, float price);
}
