/*
 * Serializable holder for id, isedit and phone; the two ints read 0 until set and phone stays null
 * until set, with no checks in any setter.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import java.io.Serializable;

public class BindTelResult implements Serializable {

    private int id;
    private int isedit;
    private String phone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsedit() {
        return isedit;
    }

    public void setIsedit(int isedit) {
        this.isedit = isedit;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
