/*
 * Mutable pair of a status string and a time string, both null until set.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class LogisInfo {

    private String status;
    private String time;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
