/*
 * Fetches vehicle records from the server and turns a JSON array reply into SearchCar beans; it
 * also posts a second request whose outcome is only logged. getDataFromServer adds a fixed type
 * entry to the caller's map and sends a GET through the shared HttpRequest instance. It reports
 * through RequestResult: onSuccess with the parsed list, or onFailed with a fixed message for an
 * empty body, unparsable JSON, a non-array root, an HTTP error or a network error. getCall posts
 * the caller's map unchanged, and none of its callbacks touch the CallRequest it is given.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonglogics.entity.bean.SearchCar;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ISearchCarModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchCarImpl implements ISearchCarModule {
    @Override
    public void getDataFromServer(Map<String, String> params, final RequestResult requestResult) {
        // The caller's map is changed in place, so a reused map keeps this entry, and any "type"
        // value already in it is overwritten.
        params.put("type", "getCheLiangInfoList");
        HttpRequest.instance()
                .sendGet("https://api.freight.example/PostData.ashx", params, SearchCarImpl.class.getName(), new StringCallBack() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        requestResult.onFailed(errorMsg);
                    }

                    @Override
                    public void onResponse(String msg) {
                        // TextUtils.isEmpty is true for both null and a zero-length body, so
                        // neither reaches the parser.
                        if (TextUtils.isEmpty(msg)) {
                            requestResult.onFailed("没有获取到相关数据");
                            return;
                        }
                        JsonElement jsonElement;
                        try {
                            // Malformed text makes JsonParser throw JsonParseException, which is
                            // turned into the same failure as a wrong root shape.
                            jsonElement = new JsonParser().parse(msg);
                        } catch (JsonParseException e) {
                            requestResult.onFailed("数据格式错误");
                            return;
                        }
                        // An object or primitive parses without error, so the root shape needs its
                        // own check: "{}" fails here, while "[]" passes and yields an empty list.
                        if (!jsonElement.isJsonArray()) {
                            requestResult.onFailed("数据格式错误");
                            return;
                        }
                        JsonArray jsonArray = jsonElement.getAsJsonArray();
                        Iterator iterator = jsonArray.iterator();
                        ArrayList<SearchCar> list = new ArrayList<>();
                        Gson gson = new Gson();
                        while (iterator.hasNext()) {
                            // Each array element is bound to SearchCar by Gson's field matching,
                            // and the list keeps the reply's order.
                            list.add(gson.fromJson((JsonElement) iterator.next(), SearchCar.class));
                        }
                        requestResult.onSuccess(list);
                    }

                    @Override
                    public void onNetError(Exception ex) {
                        requestResult.onFailed("网络错误");
                    }
                });
    }

    @Override
    public void getCall(Map<String, String> params, final CallRequest request) {
        // Every outcome, including the server reply, goes only to the log under one tag, so the
        // caller learns nothing from this call.
        HttpRequest.instance()
                .sendPost("https://api.freight.example/addData.ashx", params, CarSourceImpl.class, new StringCallBack() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        LogUtils.LogEInfo("zhefuing", errorMsg);
                    }

                    @Override
                    public void onResponse(String msg) {
                        LogUtils.LogEInfo("zhefuing", msg);
                    }

                    @Override
                    public void onNetError(Exception ex) {
                        LogUtils.LogEInfo("zhefuing", ex.getMessage());
                    }
                });
    }


}
