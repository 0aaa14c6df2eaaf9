/*
 * Holds one message's title, time and content; only content has a setter.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.push;

/**
 * One pushed system message in full (ManageData.ashx type=GetOneMessage).
 */
public class PushNewsDetail {
    private String title;
    private String time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
