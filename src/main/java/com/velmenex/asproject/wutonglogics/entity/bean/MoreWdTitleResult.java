/*
 * Mutable pair of a title string and an int num, which reads as 0 until set.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class MoreWdTitleResult {

    private int num;
    private String title;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
