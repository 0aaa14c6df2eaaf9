/*
 * Read-only pair of a send count and a show flag; unset values read 0 and false.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class ShowTransitBean {

    private int sendCount;
    private boolean show;

    public int getSendCount() {
        return sendCount;
    }

    public boolean isShow() {
        return show;
    }
}
