/*
 * Handles two order operations: listing receipts and confirming one. The list call sends the
 * caller's map as a GET and turns each element of the JSON array body into a Receipt through
 * Receipt.parser. The confirm call POSTs the map and hands the raw body back unparsed. Both report
 * HTTP errors with the server message and network failures with a fixed retry message.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import com.velmenex.asproject.wutonglogics.entity.bean.Receipt;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IMyOrderModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderImpl implements IMyOrderModule {

    @Override
    public void getDataFromServer(Map<String, String> map, final RequestResult requestResult) {

        HttpRequest.instance().sendGet("https://api.logistics-app.example/ManageData.ashx", map, "----ReceiptList", new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                requestResult.onFailed(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                // Built before parsing, so onSuccess receives an empty list when the body is not a
                // JSON array, and the receipts parsed so far when a later step throws
                // JSONException.
                List<Receipt> list = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // optJSONObject gives null for an element that is not an object, and that
                        // null is passed straight to Receipt.parser.
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        Receipt receipt = Receipt.parser(jsonObject);
                        list.add(receipt);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                requestResult.onSuccess(list);
            }

            @Override
            public void onNetError(Exception e) {
                requestResult.onFailed("网络错误，请稍候重试");
            }
        });
    }

    @Override
    public void getDataConfirmReceipt(Map<String, String> map, final RequestResultReceipt requestResult) {

        HttpRequest.instance().sendPost("https://api.logistics-app.example/OrderForm.ashx", map, "----ConfirmReceipt", new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                requestResult.onFailed(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                // No parsing happens here: the caller gets the body as it arrived and must decide
                // from it whether the confirmation took effect.
                requestResult.onSuccess(response);
            }

            @Override
            public void onNetError(Exception e) {
                requestResult.onFailed("网络错误，请稍候重试");
            }
        });
    }
}
