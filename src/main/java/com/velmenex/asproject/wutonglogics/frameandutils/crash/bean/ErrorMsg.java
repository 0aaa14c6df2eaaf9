/*
 * Plain holder for one error or feedback report: url, msg, time, imei and sender are all strings,
 * set and read through accessors with no checks, so any of them may be null until set.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.crash.bean;

/**
 * 错误/意见反馈内容（发往 Addinfo.ashx）
 */
public class ErrorMsg {

    private String url;
    private String msg;
    private String time;
    private String imei;
    private String sender;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
