/*
 * Holds three integer counts named as in the sample below, each with a plain getter and setter and
 * no checks. Every count reads 0 until set, so a zero cannot be told apart from an absent value.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class WdZxCountResult {


    /**
     * wshicount : 1
     * wshimainline : 0
     * wshimainlineexaminecount : 0
     */

    private int wshicount;
    private int wshimainline;
    private int wshimainlineexaminecount;

    public int getWshicount() {
        return wshicount;
    }

    public void setWshicount(int wshicount) {
        this.wshicount = wshicount;
    }

    public int getWshimainline() {
        return wshimainline;
    }

    public void setWshimainline(int wshimainline) {
        this.wshimainline = wshimainline;
    }

    public int getWshimainlineexaminecount() {
        return wshimainlineexaminecount;
    }

    public void setWshimainlineexaminecount(int wshimainlineexaminecount) {
        this.wshimainlineexaminecount = wshimainlineexaminecount;
    }
}
