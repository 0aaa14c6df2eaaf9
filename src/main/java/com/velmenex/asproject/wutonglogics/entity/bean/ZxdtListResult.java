/*
 * Mutable list-row record with an id, a title, a sendtime string, an int state and two booleans,
 * edit and excellentarticles, each with a getter and setter.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class ZxdtListResult {

    private int id;
    /**
     * sendtime is kept as raw text and never parsed here.
     */
    private String sendtime;
    /**
     * state is an int with no checked range; the booleans below default to false and the id to 0.
     */
    private int state;
    private String title;
    private boolean edit;
    private boolean excellentarticles;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isExcellentarticles() {
        return excellentarticles;
    }

    public void setExcellentarticles(boolean excellentarticles) {
        this.excellentarticles = excellentarticles;
    }
}
