/*
 * Requests an identity check from ComServer.ashx and reports the outcome through a single
 * registered listener. setMsg stores the name, ID number and phone, and
 * setOnGetIDCardResultListener stores the listener. Both must be called before getByPx or
 * getByAlipay, which build different parameter sets and share one sender. The sender adds the
 * stored fields, posts, parses the JSON reply with Gson and maps it to success or failure.
 */
package com.velmenex.asproject.wutonglogics.entity.biz.impl;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.IDCardResult;
import com.velmenex.asproject.wutonglogics.entity.bean.Info;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IIDCardResultModule;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;

import java.util.HashMap;

public class IDCardResultImpl implements IIDCardResultModule {
    public static final int SEARCH_SUCCESS = 23;
    public static final int SEARCH_FAILED = 24;
    private String checkName;
    private String IDcard;
    private String phone;

    /**
     * The stored values are read only when a request is built, so a later call does not affect a
     * request already sent; fields never set are put into the map as null.
     */
    public void setMsg(String realName, String idcard, String phone) {
        checkName = realName;
        IDcard = idcard;
        this.phone = phone;
    }

    private OnGetIDCardResultListener onGetIDCardResultListener;

    @Override
    public void setOnGetIDCardResultListener(OnGetIDCardResultListener onGetIDCardResultListener) {
        this.onGetIDCardResultListener = onGetIDCardResultListener;
    }

    /**
     * Takes the id and password of the current user, so getCurrentUser must return a user here.
     */
    @Override
    public void getByPx() {
        String userId = String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId());
        String userPwd = WTUserManager.INSTANCE.getCurrentUser().getPassword();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userPwd", userPwd);
        params.put("type", "IDcard");
        getIDCardResultFromServer(params);
    }

    @Override
    public void getByAlipay(String tranNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tranNo", tranNo);
        params.put("type", "alipayIDcard");
        getIDCardResultFromServer(params);
    }

    /**
     * Sends nothing and calls nothing while no listener is set; the size check always passes for
     * both callers, which each add at least two entries. The phone value goes out under the Email
     * key.
     */
    private void getIDCardResultFromServer(HashMap<String, String> params) {
        if (params.size() > 0 && onGetIDCardResultListener != null) {
            params.put("checkName", checkName);
            params.put("IDcard", IDcard);
            params.put("Email", phone);
            HttpRequest.instance().sendPost("https://api.freight-portal.example/ComServer.ashx", params, IDCardResultImpl.class, new StringCallBack() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    onGetIDCardResultListener.onGetIdCardResultFailed(errorMsg);
                }

                @Override
                public void onResponse(String result) {
                    IDCardResult idCardResult = new Gson().fromJson(result, IDCardResult.class);
                    // Result "0" with state "一致" calls success with that state. Result "0" with
                    // any other non-null state calls failure with it, and with a null state calls
                    // neither. Any other result fails with a fixed message. A null parse, as Gson
                    // gives for an empty body, also fails.
                    if (idCardResult != null) {
                        Info info = idCardResult.getInfo();
                        if (idCardResult.getResult().equals("0")) {
                            if (info.getState() != null) {
                                if (info.getState().equals("一致")) {
                                    onGetIDCardResultListener.onGetIdCardResultSuccess(info.getState().toString());
                                } else {
                                    onGetIDCardResultListener.onGetIdCardResultFailed(info.getState());
                                }
                            }
                        } else {
                            onGetIDCardResultListener.onGetIdCardResultFailed("未得到查询结果");
                        }
                    } else {
                        onGetIDCardResultListener.onGetIdCardResultFailed("服务端无响应");
                    }
                }

                // A network failure is reported through the failure callback.
                @Override
                public void onNetError(Exception e) {
                    onGetIDCardResultListener.onGetIdCardResultFailed("网络连接失败");
                }
            });
        }
    }

    public interface OnGetIDCardResultListener {
        void onGetIdCardResultSuccess(String success);

        void onGetIdCardResultFailed(String error);
    }
}
