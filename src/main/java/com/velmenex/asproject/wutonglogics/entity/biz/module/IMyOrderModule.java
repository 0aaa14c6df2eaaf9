/*
 * Declares order listing and receipt confirmation, both driven by a string parameter map. Orders
 * arrive as Receipt items and confirmation as a message string.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.module;

import com.velmenex.asproject.wutonglogics.entity.bean.Receipt;

import java.util.List;
import java.util.Map;

public interface IMyOrderModule {
    interface RequestResult {
        void onSuccess(List<Receipt> orders);
        void onFailed(String errorMes);
    }
    interface RequestResultReceipt {
        void onSuccess(String msg);
        void onFailed(String errorMes);
    }
    //从服务器获取订单数据
    void getDataFromServer(Map<String, String> params, RequestResult listener);
    //确认收货
    void getDataConfirmReceipt(Map<String, String> params, RequestResultReceipt listener);

}
