/*
 * Carries a bid-ranking reply: three int values that read 0 until set, plus a prompt string and a
 * list of strings that are null until set. It has the same fields as BidRankBean minus that
 * class's unread flag and pxData list. getAllPXdata returns the stored list, not a copy.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.util.List;

public class BidChangeResult{
    private int currentPx;
    private int toppx;
    private int recommendPx;
    private String tishi;
    private List<String> allPXdata;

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

    public List<String> getAllPXdata() {
        return allPXdata;
    }

    public void setAllPXdata(List<String> allPXdata) {
        this.allPXdata = allPXdata;
    }
}
