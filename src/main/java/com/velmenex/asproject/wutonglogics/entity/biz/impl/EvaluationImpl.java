/*
 * Fetches a receipt list for IMyOrderModule. getDataFromServer sends the caller's parameters as a
 * GET, turns a JSON array body into Receipt objects through Receipt.parser, and delivers the list
 * through RequestResult.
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

public class EvaluationImpl implements IMyOrderModule {

    @Override
    public void getDataFromServer(Map<String, String> params, final RequestResult requestResult) {
        HttpRequest.instance().sendGet("https://android.logistics.example/ManageData.ashx",
                params, "----ReceiptList", new StringCallBack() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        requestResult.onFailed(errorMsg);
                    }

                    @Override
                    public void onResponse(String response) {
                        List<Receipt> list = new ArrayList<>();
                        // A JSONException is only printed, and onSuccess still runs with whatever
                        // was parsed before it, so a body that is not an array yields an empty
                        // list rather than onFailed.
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int index = 0; index < jsonArray.length(); index++) {
                                // optJSONObject returns null for an element that is not an object,
                                // and that null is handed to Receipt.parser.
                                list.add(Receipt.parser(jsonArray.optJSONObject(index)));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        requestResult.onSuccess(list);
                    }

                    @Override
                    public void onNetError(Exception ex) {
                        // Network failures report a fixed message, while server errors pass the
                        // server's own text through.
                        requestResult.onFailed("网络错误，请稍候重试");
                    }
                });
    }

    @Override
    public void getDataConfirmReceipt(Map<String, String> params, RequestResultReceipt requestResultReceipt) {
    }

}
