/*
 * Backs the moving-company detail screen with two requests. A GET loads one company's details, and
 * a POST deducts points and returns the server's message. Both take their full parameter map from
 * the caller and parse the body with org.json. The detail call then maps the "company" member onto
 * MoveHouseDetailBean with Gson. The constructor records the current user's id in uid, leaving it
 * empty when nobody is logged in.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.MoveHouseDetailBean;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IAreaModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IMoveHouseDetailModule;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IOnInternetErrorModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MoveHouseDetailImpl implements IMoveHouseDetailModule{
    private Context context;
    private IAreaModule areaModule;
    private WtUser user;
    /**
     * User id as text, or "" when there was no current user at construction.
     */
    private String uid;

    public MoveHouseDetailImpl(Context context) {
        this.uid = "";
        this.context = context;
        areaModule = new AreaImpl();
        user = WTUserManager.INSTANCE.getCurrentUser();
        if (user != null) {
            uid = user.userId + "";
        }
    }
    @Override
    public void getMoveHouseDetail(HashMap<String, String> param, final onGetMoveHouseDetailListener onGetMoveHouseDetailListener) {
        // Same endpoint as the list request in MoveHouseImpl; on this side the two differ only in
        // the caller's param map.
        HttpRequest.instance().sendGet("https://api.logistics-app.example/MovingCompany.ashx", param, LogisParkImpl.class, new StringCallBack() {

            @Override
            public void onError(int code, String errorMsg) {
                onGetMoveHouseDetailListener.Failed(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "company" member gives "" from optString, which Gson turns into
                    // null, so Success may be called with null.
                    MoveHouseDetailBean detailBean = new Gson().fromJson(jsonObject.optString("company"),MoveHouseDetailBean.class);
                    onGetMoveHouseDetailListener.Success(detailBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                onGetMoveHouseDetailListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void deductionPoints(HashMap<String, String> param, final onDeductionPointsListener deductionPointsListener) {
        // Sent as a POST, unlike the detail request, and the response body is read as a JSON
        // object.
        HttpRequest.instance().sendPost("https://api.logistics-app.example/ClickMovingCompany.ashx", param, LogisParkImpl.class, new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                deductionPointsListener.Failed(errorMsg);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString returns "" when "msg" is absent, so Success is still called, with
                    // an empty string, rather than Failed.
                    String msg = jsonObject.optString("msg");
                    deductionPointsListener.Success(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                deductionPointsListener.Failed("网络异常，请检查您的网络");
            }
        });
    }

    @Override
    public void setInternetErrorListener(IOnInternetErrorModule.InternetErrorListener internetErrorListener) {

    }
}
