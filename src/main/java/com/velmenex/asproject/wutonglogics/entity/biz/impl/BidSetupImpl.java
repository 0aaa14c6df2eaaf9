/*
 * Drives the bidding-price settings against one endpoint. The three public operations differ only
 * in the "operating" value: "2" reads the current settings, "0" sets a maximum price and open way,
 * and "1" cancels it. All three share request, which adds type and uid, sends a GET and parses the
 * reply. Each successful reply reaches the listener as the same four strings, so query, set and
 * cancel results are handled alike.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IBidSetupModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货源出价
 */

public class BidSetupImpl implements IBidSetupModule {
    /**
     * Captured once when the object is built; the uid in every request comes from it.
     */
    private WtUser wtUser = WTUserManager.INSTANCE.getCurrentUser();

    @Override
    public void getBidInfo(final OnGetBidInfoListener onGetBidInfoListener) {
        HashMap<String, String> parmar = new HashMap<>();
        parmar.put("operating", "2");
        request(parmar,onGetBidInfoListener);
    }

    @Override
    public void setUpBidMax(String price, String openWay,final OnGetBidInfoListener onGetBidInfoListener) {
        HashMap<String, String> parmar = new HashMap<>();
        parmar.put("operating", "0");
        parmar.put("price", price);
        parmar.put("openWay", openWay);
        request(parmar,onGetBidInfoListener);
    }

    @Override
    public void cancelBidMax(final OnGetBidInfoListener onGetBidInfoListener) {
        HashMap<String, String> parmar = new HashMap<>();
        parmar.put("operating", "1");
        request(parmar,onGetBidInfoListener);
    }

    /**
     * Adds type=setPrice and uid to the caller's own map before sending, so those two keys
     * overwrite any the caller put there.
     */
    private void request(HashMap<String, String> parmar, final OnGetBidInfoListener onGetBidInfoListener) {
        parmar.put("type", "setPrice");
        parmar.put("uid", String.valueOf(wtUser.userId));
        HttpRequest.instance().sendGet("https://android.freight-app.example/contendManager.ashx", parmar, BidSetupImpl.class.getName(), new StringCallBack() {
            @Override
            public void onError(int i, String s) {
                onGetBidInfoListener.onFailed(s);
            }

            @Override
            public void onResponse(String s) {
                // An empty body counts as success, delivered as four empty strings rather than as
                // a failure.
                if (s.isEmpty()){
                    onGetBidInfoListener.onSuccess("","","","");
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // optString defaults keep missing fields as "", so a reply of
                        // {"topScore":"10"} yields ("10", "", "", "").
                        String topScore = jsonObject.optString("topScore", "");
                        String costScore = jsonObject.optString("costScore", "");
                        String openWay = jsonObject.optString("openWay", "");
                        String overplusScore = jsonObject.optString("overplusScore", "");
                        onGetBidInfoListener.onSuccess(topScore, costScore, openWay, overplusScore);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onGetBidInfoListener.onFailed("服务端数据错误");
                    }
                }
            }

            @Override
            public void onNetError(Exception e) {
                onGetBidInfoListener.onFailed("网络异常");
            }
        });
    }

}
