/*
 * Builds the price-change parameters for the signed-in user from the current user's id, the goods
 * id and the quote, each as a string.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.order;

import com.velmenex.asproject.wutonglogics.config.WTUserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The change-price form: the carrier (huiyuan_id), the order's goods id and the new quote (baoJia).
 */
public class OrderPriceRequestBuilder implements OrderPriceRequest {

    @Override
    public Map<String, String> build(int goodsId, float price) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "xiuGaiBaoJia");
        params.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        params.put("goodsId", String.valueOf(goodsId));
        // The float is sent in Java's string form, so a quote of 1500f is sent as "1500.0" and
        // 1499.5f as "1499.5".
        params.put("baoJia", String.valueOf(price));
        return params;
    }
}
