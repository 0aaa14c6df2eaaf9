/*
 * Stores one record of ip, ismsd, px, text and time; all are strings except ismsd, an int that
 * reads 0 when never set, and no setter checks its input.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class BidRecordDetailResult {

    private String ip;
    private int ismsd;
    private String px;
    private String text;
    /**
     * time is stored as raw text, so no date parsing or format check happens here.
     */
    private String time;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getIsmsd() {
        return ismsd;
    }

    public void setIsmsd(int ismsd) {
        this.ismsd = ismsd;
    }

    public String getPx() {
        return px;
    }

    public void setPx(String px) {
        this.px = px;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
