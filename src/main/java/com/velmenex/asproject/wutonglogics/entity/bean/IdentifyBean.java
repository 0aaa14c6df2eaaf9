/*
 * Holds the five string values of a verification response and builds them from a JSONObject
 * through setData; the setters can also fill an instance one field at a time.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import org.json.JSONObject;

public class IdentifyBean {
    private String outOrderId;
    private String authKey;
    //人脸识别链接
    private String webVerifyUrl;
    //webrtc 人脸识别
    private String webrtcVerifyUrl;
    private String webrtcVerifyV2;

    public String getWebrtcVerifyV2() {
        return webrtcVerifyV2;
    }

    public void setWebrtcVerifyV2(String webrtcVerifyV2) {
        this.webrtcVerifyV2 = webrtcVerifyV2;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getWebVerifyUrl() {
        return webVerifyUrl;
    }

    public void setWebVerifyUrl(String webVerifyUrl) {
        this.webVerifyUrl = webVerifyUrl;
    }

    public String getWebrtcVerifyUrl() {
        return webrtcVerifyUrl;
    }

    public void setWebrtcVerifyUrl(String webrtcVerifyUrl) {
        this.webrtcVerifyUrl = webrtcVerifyUrl;
    }

    /**
     * Each key is read with optString and a fallback of "", so a missing key gives an empty string
     * instead of null; values that are not strings are returned as their string form. Passing a
     * null jsonObject throws NullPointerException on the first read.
     */
    public static IdentifyBean setData(JSONObject jsonObject) {
        IdentifyBean bean = new IdentifyBean();
        bean.setOutOrderId(jsonObject.optString("outOrderId", ""));
        bean.setAuthKey(jsonObject.optString("authKey", ""));
        bean.setWebVerifyUrl(jsonObject.optString("webVerifyUrl", ""));
        bean.setWebrtcVerifyUrl(jsonObject.optString("webrtcVerifyUrl", ""));
        bean.setWebrtcVerifyV2(jsonObject.optString("webrtcVerifyV2", "") );
        return bean;
    }

}
