/*
 * Looks up a shipment's tracking records by carrier type and number and returns them as HuoDan
 * objects. queryLogisticsOrder builds a GET URL from the map's type and postid and sends it
 * asynchronously with a new OkHttpClient. The reply is handled in three stages: a 401 triggers the
 * login prompt, the org.json root object yields the data string, and Gson maps each element of
 * that data array to HuoDan. Each path calls requestResult once, either onFailed or onSuccess.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.entity.bean.HuoDan;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IQueryLogisticsOrderModule;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryLogisticsOrderImpl implements IQueryLogisticsOrderModule {
    @Override
    public void queryLogisticsOrder(Map<String, String> map, final RequestResult requestResult) {
        final OkHttpClient client = new OkHttpClient();
        // The values are concatenated without URL encoding, so a missing key becomes the text null
        // in the query.
        String url = "http://www.kuaidi100.com/query?type=" + map.get("type") + "&postid="
                + map.get("postid");
        Request request = new Request.Builder().url(url).method("GET", null).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                requestResult.onFailed("网络错误，请您检查网络后重试");
            }

            // Runs on an OkHttp worker thread rather than the main thread, so requestResult is
            // called on that thread too.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final String result = response.body().string();
                    // The body is read before the status check so the same text can be handed to
                    // showOneLogin on a 401.
                    if (response.code() == 401) {
                        requestResult.onFailed("登录失效，请重新登录");
                        // Only the login prompt is moved to the main thread; onFailed above has
                        // already run on the worker thread.
                        RunOnThreadSwitchUtils.getInstance().onMainRun(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getInstance().showOneLogin(result);
                            }
                        });
                        return;
                    }
                    JSONObject rootObj = new JSONObject(result);
                    // getString throws if data is absent, and the catch below reports that with
                    // the same message as an empty or non-array data.
                    String data = rootObj.getString("data");
                    if (TextUtils.isEmpty(data)) {
                        requestResult.onFailed("单号不存在或已过期");
                        return;
                    }
                    JsonParser parser = new JsonParser();
                    JsonElement dataElement = parser.parse(data);
                    // data arrives as a string and has to be parsed a second time with Gson; a
                    // data value holding an object instead of an array is reported as a missing or
                    // expired number.
                    if (!dataElement.isJsonArray()) {
                        requestResult.onFailed("单号不存在或已过期");
                        return;
                    }
                    Iterator iterator = dataElement.getAsJsonArray().iterator();
                    ArrayList<HuoDan> list = new ArrayList<>();
                    Gson gson = new Gson();
                    while (iterator.hasNext()) {
                        JsonElement json = (JsonElement) iterator.next();
                        HuoDan huoDan = gson.fromJson(json, HuoDan.class);
                        list.add(huoDan);
                    }
                    requestResult.onSuccess(list);
                } catch (JSONException e) {
                    requestResult.onFailed("单号不存在或已过期");
                }
            }
        });
    }
}
