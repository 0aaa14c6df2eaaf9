/*
 * Holds one record of phone numbers, a masked number, ids, a status code, a click type, an overdue
 * flag, a display time and content, exposed through plain getters and setters; toString prints
 * every field in one line.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class XianSuoResult
{
    private int clickType;
    private int callbackStatus;
    /**
     * A boolean field with an is prefix whose accessors are getIsOverdue and setIsOverdue rather
     * than isOverdue.
     */
    private boolean isOverdue;
    private String tel;
    private int id;
    private String toTel;
    /**
     * Stored separately from tel and toTel; setting either number leaves telMasked unchanged,
     * since nothing here derives one from the other.
     */
    private String telMasked;
    private int custid;
    private String showTime;
    private String content;

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public int getCallbackStatus() {
        return callbackStatus;
    }

    public void setCallbackStatus(int callbackStatus) {
        this.callbackStatus = callbackStatus;
    }

    public boolean getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(boolean overdue) {
        isOverdue = overdue;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToTel() {
        return toTel;
    }

    public void setToTel(String toTel) {
        this.toTel = toTel;
    }

    public String getTelMasked() {
        return telMasked;
    }

    public void setTelMasked(String telMasked) {
        this.telMasked = telMasked;
    }

    public int getCustid() {
        return custid;
    }

    public void setCustid(int custid) {
        this.custid = custid;
    }

    /**
     * getAddTime and setShowTime both work on showTime, so the time is written under one name and
     * read under another; toString also labels it addTime.
     */
    public String getAddTime() {
        return showTime;
    }

    public void setShowTime(String addTime) {
        this.showTime= addTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "XianSuoResult{" +
                "clickType=" + clickType +
                ", callbackStatus=" + callbackStatus +
                ", isOverdue=" + isOverdue +
                ", tel='" + tel + '\'' +
                ", id=" + id +
                ", toTel='" + toTel + '\'' +
                ", telMasked='" + telMasked + '\'' +
                ", custid=" + custid +
                ", addTime='" + showTime + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
