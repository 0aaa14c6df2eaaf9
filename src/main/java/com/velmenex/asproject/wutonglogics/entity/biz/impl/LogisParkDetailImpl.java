/*
 * Fetches the detail record of one logistics park. The caller supplies the whole query map, and
 * the response body is parsed as a JSON object. Its "company" member is mapped onto
 * LogisParkDetailBean with Gson, and the outcome goes to the listener's Success or Failed. The
 * constructor resolves the current user into uid, which stays an empty string when no user is
 * logged in.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.LogisParkDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.ILogisParkDetailModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisParkDetailImpl implements ILogisParkDetailModule {
    private Context context;
    private IAreaModule areaModule;
    private WtUser user;
    /**
     * Decimal user id as text, or "" when there was no current user at construction.
     */
    private String uid;

    public LogisParkDetailImpl(Context context) {
        this.uid = "";
        this.context = context;
        areaModule = new AreaImpl();
        user = WTUserManager.INSTANCE.getCurrentUser();
        if (user != null) {
            uid = user.userId + "";
        }
    }

    @Override
    public void getLogisParkDetail(HashMap<String, String> param, final onGetLogisParkDetailListener onGetLogisParkDetailListener) {
        // Nothing is added to param here, so the caller's map must hold every field the request
        // needs.
        HttpRequest.instance().sendGet("https://api.logistics-app.example/LogisticsPark.ashx", param, LogisParkImpl.class, new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                onGetLogisParkDetailListener.Failed(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // When "company" holds an object, optString returns its JSON text, which Gson
                    // then maps field by field. When the member is missing, optString yields ""
                    // and Gson returns null for empty input, so Success can receive a null bean.
                    LogisParkDetailBean detailBean = new Gson().fromJson(jsonObject.optString("company"),LogisParkDetailBean.class);
                    onGetLogisParkDetailListener.Success(detailBean);
                } catch (JSONException e) {
                    // A body that is not a JSON object is logged and reported through Failed.
                    e.printStackTrace();
                    onGetLogisParkDetailListener.Failed("数据解析异常");
                }
            }

            @Override
            public void onNetError(Exception e) {
                onGetLogisParkDetailListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener internetErrorListener) {

    }
}
