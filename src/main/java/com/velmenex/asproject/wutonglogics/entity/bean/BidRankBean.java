/*
 * Holds a bid-ranking result shaped like BidChangeResult, plus an unread flag and a second string
 * list, pxData, beside allPXdata. Both lists are returned as stored and are null until set.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class BidRankBean{
    private boolean hasMultipleUnread;// 是否点亮底部多动
    private int currentPx;
    private int toppx;
    private int recommendPx;
    private String tishi;
    private List<String> pxData;
    private List<String> allPXdata;


    /**
     * Sets the flag to false and currentPx to 0, which are the values Java gives those fields
     * anyway. A new instance behaves the same with or without this constructor, and toppx and
     * recommendPx also start at 0.
     */
    public BidRankBean() {
        hasMultipleUnread=false;
        currentPx=0;
    }

    public boolean isHasMultipleUnread() {
        return hasMultipleUnread;
    }

    public void setHasMultipleUnread(boolean hasMultipleUnread) {
        this.hasMultipleUnread = hasMultipleUnread;
    }

    public int getCurrentPx() {
        return currentPx;
    }

    public void setCurrentPx(int currentPx) {
        this.currentPx = currentPx;
    }

    public int getToppx() {
        return toppx;
    }

    public void setToppx(int toppx) {
        this.toppx = toppx;
    }

    public int getRecommendPx() {
        return recommendPx;
    }

    public void setRecommendPx(int recommendPx) {
        this.recommendPx = recommendPx;
    }

    public String getTishi() {
        return tishi;
    }

    public void setTishi(String tishi) {
        this.tishi = tishi;
    }

    public List<String> getPxData() {
        return pxData;
    }

    public void setPxData(List<String> pxData) {
        this.pxData = pxData;
    }

    public List<String> getAllPXdata() {
        return allPXdata;
    }

    public void setAllPXdata(List<String> allPXdata) {
        this.allPXdata = allPXdata;
    }
}
