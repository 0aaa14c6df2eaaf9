/*
 * Mutable message entry with content, id, time, title, a readed string and a show flag, all with
 * plain getters and setters.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class NewMsgListResult {

    private String content;
    private int messageId;
    /**
     * readed is a String, not a boolean, so read state is tested by comparing text.
     */
    private String readed;
    private String time;
    private String title;
    /**
     * Starts false and is the only boolean here; nothing in this class ties it to readed.
     */
    private boolean show;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getReaded() {
        return readed;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
