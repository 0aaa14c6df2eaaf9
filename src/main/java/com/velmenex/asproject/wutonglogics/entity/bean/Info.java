/*
 * Wraps one state string, which nothing here assigns, so it starts null.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class Info {

    private String state;

    public String getState() {
        return state;
    }
}
