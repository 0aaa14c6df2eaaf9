/*
 * Mutable holder for a state code, a message, button text and begin and end time strings, each
 * with a plain getter and setter.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class LineEditNoteResult {

    private String begin_time;
    private String btn_msg;
    private String end_time;
    private String msg;
    /**
     * Primitive, so it reads as 0 until set; the time fields are plain strings with no parsing
     * here.
     */
    private int state;

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getBtn_msg() {
        return btn_msg;
    }

    public void setBtn_msg(String btn_msg) {
        this.btn_msg = btn_msg;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
