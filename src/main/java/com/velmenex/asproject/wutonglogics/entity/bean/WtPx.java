/*
 * Holds two score strings and adds them up on demand as text or as an int.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 网通排名积分实体类
 */

public class WtPx implements Serializable {
    private String score;       //自己所得积分
    private String scoreGive;   //所分享的别人成功后的奖励积分

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScoreGive() {
        return scoreGive;
    }

    public void setScoreGive(String scoreGive) {
        this.scoreGive = scoreGive;
    }

    /**
     * Adds both scores only when neither is null or empty, and otherwise returns empty text; score
     * "30" and scoreGive "12" give "42". A non-integer value such as "12.5" makes parseInt throw
     * NumberFormatException.
     */
    public String getTotalScore(){
        if (!TextUtils.isEmpty(score) && !TextUtils.isEmpty(scoreGive)) {
            return (Integer.parseInt(score) + Integer.parseInt(scoreGive)) + "";
        }
        return "";
    }

    /**
     * Same sum as an int, returning 0 when either score is blank, so a 0 can mean a blank score or
     * a real zero total.
     */
    public int getTotalPx(){
        if (!TextUtils.isEmpty(score) && !TextUtils.isEmpty(scoreGive)) {
            return Integer.parseInt(score) + Integer.parseInt(scoreGive);
        }
        return 0;
    }
}
