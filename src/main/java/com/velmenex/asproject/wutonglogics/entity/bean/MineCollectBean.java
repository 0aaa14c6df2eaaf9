/*
 * Holds the figures shown on the user's own page: collect counts, score, verification state, VIP
 * status and coupon data, all set by callers with no parsing or derivation. The counts infoCount,
 * collectCount and scoreAll are Strings, while couponNum, vipSurplusDays and couponblacklist are
 * ints, so arithmetic on the first group needs parsing first.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

/**
 * @Description 我的（收藏提示数等）
 */

public class MineCollectBean {
    private String infoCount;//资讯收藏数
    private String collectCount;//货源收藏数
    private String scoreAll;//工分数
    /**
     * The field name starts with a capital S. Its accessors are getShimingState and
     * setShimingState, and the setter assigns without this because the parameter name differs in
     * case.
     */
    private String ShimingState;//实名认证状态
    private boolean isVip;//是否是VIP
    private String RenzhengType;//认证类别
    /**
     * isVip, vipYear, vipSurplusDays and closeVipTime are stored separately; nothing here derives
     * one from another or keeps them consistent.
     */
    private int vipYear;//VIP使用时限

    /**
     * Kept as raw text with no date parsing, and returned exactly as set.
     */
    private String closeVipTime;
    private String tip;//提示信息

    private int couponNum;  //钱券数量
    private int vipSurplusDays;//VIP剩余天数
    private int couponblacklist;//钱券黑名单

    public int getCouponblacklist() {
        return couponblacklist;
    }

    public void setCouponblacklist(int couponblacklist) {
        this.couponblacklist = couponblacklist;
    }

    public String getInfoCount() {
        return infoCount;
    }

    public void setInfoCount(String infoCount) {
        this.infoCount = infoCount;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getScoreAll() {
        return scoreAll;
    }

    public void setScoreAll(String scoreAll) {
        this.scoreAll = scoreAll;
    }

    public String getShimingState() {
        return ShimingState;
    }

    public void setShimingState(String shimingState) {
        ShimingState = shimingState;
    }

    public boolean isIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public int getVipYear() {
        return vipYear;
    }

    public void setVipYear(int vipYear) {
        this.vipYear = vipYear;
    }

    public String getCloseVipTime() {
        return closeVipTime;
    }

    public void setCloseVipTime(String closeVipTime) {
        this.closeVipTime = closeVipTime;
    }

    public int getVipSurplusDays() {
        return vipSurplusDays;
    }

    public void setVipSurplusDays(int vipSurplusDays) {
        this.vipSurplusDays = vipSurplusDays;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public String getRenzhengType() {
        return RenzhengType;
    }

    public void setRenzhengType(String renzhengType) {
        RenzhengType = renzhengType;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
