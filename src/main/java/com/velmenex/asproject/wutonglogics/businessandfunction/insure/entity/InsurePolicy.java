/*
 * Holds one insurance policy result and builds it from a JSON object. parsePolicy reads each key
 * as a string with a fallback and stores it through the setters, so every field, including the id
 * and the price, is text.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.insure.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class InsurePolicy implements Serializable {
    private String pxid;//	主键ID
    private String applicationStatus;//	订单状态
    private String rejectReason;//	拒保原因
    private String applicationId;//	投保单号
    private String underwriteTime;//	出单时间
    private String verifyUrl;//	验证链接
    private String attchUrl;//	保单附件下载地址
    /**
     * The price is kept as text, so callers must parse it before doing arithmetic.
     */
    private String orderPrice;//	实付单价
    private String payTime;//	支付时间
    private String insComName;//	保险公司名称

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setVerifyUrl(String verifyUrl) {
        this.verifyUrl = verifyUrl;
    }

    public String getVerifyUrl() {
        return verifyUrl;
    }

    public void setApplicationStatus(String applicationStatus) {
        this.applicationStatus = applicationStatus;
    }

    public String getApplicationStatus() {
        return applicationStatus;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setPxid(String pxid) {
        this.pxid = pxid;
    }

    public String getPxid() {
        return pxid;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setInsComName(String insComName) {
        this.insComName = insComName;
    }

    public String getInsComName() {
        return insComName;
    }

    public void setAttchUrl(String attchUrl) {
        this.attchUrl = attchUrl;
    }

    public String getAttchUrl() {
        return attchUrl;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setUnderwriteTime(String underwriteTime) {
        this.underwriteTime = underwriteTime;
    }

    public String getUnderwriteTime() {
        return underwriteTime;
    }

    ///////////////////解析字段

    public static InsurePolicy parsePolicy(JSONObject json) {
        // Missing keys never throw. pxid and orderPrice fall back to "0", applicationStatus falls
        // back to "1", and the other fields fall back to "".
        InsurePolicy result = new InsurePolicy();

        result.setPxid(json.optString("pxid", "0"));
        // JSON with no status key therefore reads as "1" rather than as empty, so a test for "1"
        // also matches JSON that omitted the key.
        result.setApplicationStatus(json.optString("applicationStatus", "1"));
        result.setRejectReason(json.optString("rejectReason", ""));
        result.setApplicationId(json.optString("applicationId", ""));
        result.setUnderwriteTime(json.optString("underwriteTime", ""));
        result.setVerifyUrl(json.optString("verifyUrl", ""));
        result.setAttchUrl(json.optString("attchUrl", ""));
        // A numeric JSON value becomes its text form; for example, 12.5 gives "12.5" and 12 gives
        // "12".
        result.setOrderPrice(json.optString("orderPrice", "0"));
        result.setPayTime(json.optString("payTime", ""));
        result.setInsComName(json.optString("insComName", ""));

        return result;
    }
}
