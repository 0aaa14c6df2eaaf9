/*
 * Fetches cars to show on a map and posts call requests for FindCarByMapModule.
 * requestCarFromServer tags the caller's map with type GetCarByMap and passes it to
 * getDataFormServer. That method GETs the endpoint held in url and parses a JSON array body into
 * DituCheyuan objects. getcall posts its map to the add-data endpoint and passes the raw response,
 * or the error text, on to RequestCall.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import com.velmenex.asproject.wutonglogics.entity.bean.DituCheyuan;
import com.velmenex.asproject.wutonglogics.entity.biz.module.FindCarByMapModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class FindCarByMapImpl implements FindCarByMapModule {
    /**
     * Used only by the car-map query; getcall posts to its own address.
     */
    private String url = "https://android.logistics.example/ManageData.ashx";

    @Override
    public void requestCarFromServer(Map<String, String> params, RequestListener requestListener) {
        // Writes into the caller's map, so a type key already there is replaced and the caller
        // sees the change.
        params.put("type", "GetCarByMap");
        getDataFormServer(params, requestListener);
    }

    @Override
    public void getcall(HashMap<String, String> paramsMap, RequestCall requestCall) {
        // Each outcome is logged under a fixed tag and then forwarded: the response body to
        // Succeed, the server message or exception message to Failed.
        HttpRequest.instance().sendPost("https://android.logistics.example/addData.ashx", paramsMap, CarSourceImpl.class, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtils.LogEInfo("zhefuing", errorMsg);
                requestCall.Failed(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.LogEInfo("zhefuing", response);
                requestCall.Succeed(response);

            }

            @Override
            public void onNetError(Exception ex) {
                LogUtils.LogEInfo("zhefuing", ex.getMessage());
                requestCall.Failed(ex.getMessage());
            }
        });
    }

    private void getDataFormServer(Map<String, String> params, final RequestListener requestListener) {
        // The instance itself is passed as the request tag.
        HttpRequest.instance().sendGet(url, params, this, new StringCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // A server error forwards the server's own message to onCarFailed.
                if (requestListener != null) {
                    requestListener.onCarFailed(errorMsg);
                }
            }

            @Override
            public void onResponse(String response) {
                if (response != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        List<DituCheyuan> listCarSourceObject = new ArrayList<DituCheyuan>();
                        // Every element must be an object, or getJSONObject throws a
                        // JSONException. That exception turns the whole response into onCarFailed
                        // with a fixed message rather than a partial list.
                        for (int index = 0; index < jsonArray.length(); index++) {
                            DituCheyuan carSourceObject = DituCheyuan.parseDitucheyuan(jsonArray.getJSONObject(index));
                            listCarSourceObject.add(carSourceObject);
                        }
                        if (requestListener != null) {
                            requestListener.onCarSucceed(listCarSourceObject);
                        }
                    } catch (JSONException e) {
                        requestListener.onCarFailed("没有此类车源");
                    }
                }
            }

            @Override
            public void onNetError(Exception ex) {
                // A network failure goes to the separate onNetError callback with a fixed message,
                // not to onCarFailed.
                requestListener.onNetError("网络错误");
            }

        });
    }
}
