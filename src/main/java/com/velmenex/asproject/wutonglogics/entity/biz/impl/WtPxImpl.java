/*
 * Keeps a cached WtPx for the signed-in user, fetched from the BusTool endpoint, and answers total
 * queries from that copy. flushUserPx sends a GET with the user id. A JSON object reply replaces
 * wtPx with a new WtPx holding the score and scoreGive strings, while HTTP errors, network errors
 * and non-object replies leave the previous value. The request is asynchronous, so the getters
 * return 0 and "" until a reply has been stored.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtPx;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IWtPxModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WtPxImpl implements IWtPxModule {

    private String url;
    /**
     * Shared instance from getInstance; the constructor is also public, so other instances with
     * their own cache can exist.
     */
    private static WtPxImpl instance;
    private WtPx wtPx;

    public static WtPxImpl getInstance() {
        if (instance == null) {
            instance = new WtPxImpl();
        }
        return instance;
    }

    public WtPxImpl() {
        url = "https://api.freight.example/BusTool.ashx";
    }


    @Override
    public void flushUserPx() {
        int id = WTUserManager.INSTANCE.getCurrentUser().getUserId();
        // An id of 0 is taken as no signed-in user, so no request is sent and the cache stays as
        // it was.
        if (id == 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "GetUserScore");
        params.put("custId", id + "");
        HttpRequest.instance().sendGet(url, params, WtKeyImpl.class, new StringCallBack() {
            @Override
            public void onError(int code, String errorMsg) {

            }

            @Override
            public void onResponse(String msg) {
                try {
                    JSONObject jo = new JSONObject(msg);
                    // wtPx is replaced before the fields are read, so a reply missing score or
                    // scoreGive leaves a new WtPx with only the fields set before the exception.
                    wtPx = new WtPx();
                    wtPx.setScore(jo.getString("score"));
                    wtPx.setScoreGive(jo.getString("scoreGive"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNetError(Exception ex) {

            }
        });
    }

    @Override
    public int getUserTotalPx() {
        // Before any stored reply this gives 0; otherwise the total comes from WtPx.
        if (wtPx != null)
            return wtPx.getTotalPx();
        return 0;
    }

    @Override
    public String getUserTotalPxString() {

        // Gives "" until a reply has been stored, matching the 0 from getUserTotalPx.
        if (wtPx != null)
            return wtPx.getTotalScore();
        return "";
    }
}
