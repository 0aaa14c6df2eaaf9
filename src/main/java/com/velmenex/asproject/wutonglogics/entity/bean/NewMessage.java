/*
 * Message record whose content and expanded flag can be changed after loading, while id, time and
 * title are read-only.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class NewMessage {

    private String content;
    private boolean expanded;
    private int messageId;
    private String time;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Named getExpanded rather than isExpanded; it returns false until setExpanded is called.
     */
    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
