/*
 * Loads a list of logistics parks. The caller's query map is sent as a GET, and the body is read
 * as a JSON array. Each element's text is mapped onto LogisParkBean with Gson, and the list is
 * then handed to Success. Transport errors go to Failed, carrying either the server message or a
 * fixed network message.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.entity.bean.LogisParkBean;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ILogisParkModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LogisParkImpl implements ILogisParkModule {
    private IOnInternetErrorModule.InternetErrorListener internetErrorListener;


    @Override
    public void getLogisPark(HashMap<String, String> param, final onGetLogisParkListener onGetLogisParkListener) {
        HttpRequest.instance().sendGet("https://api.logistics-app.example/LogisticsPark.ashx", param, LogisParkImpl.class, new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                onGetLogisParkListener.Failed(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                List<LogisParkBean> list = new ArrayList<LogisParkBean>();
                try {
                    // A body that is not a JSON array throws before any element is read, so
                    // Success receives an empty list instead of Failed being called.
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getString returns an object element as JSON text, which Gson then
                            // parses a second time; a new Gson instance is created for each
                            // element.
                            LogisParkBean bean = new Gson().fromJson(jsonArray.getString(i), LogisParkBean.class);
                            list.add(bean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the catch as well, so a JSONException at some element still delivers
                // the beans parsed before it.
                onGetLogisParkListener.Success(list);
            }

            @Override
            public void onNetError(Exception e) {
                onGetLogisParkListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener internetErrorListener) {

    }
}
