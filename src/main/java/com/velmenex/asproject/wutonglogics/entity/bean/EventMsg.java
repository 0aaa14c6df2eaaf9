/*
 * Pairs a flag string with an untyped payload, both fixed at construction; a receiver must know
 * the payload type to cast it.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class EventMsg {

    public EventMsg(String flag, Object msg) {
        this.flag = flag;
        this.msg = msg;
    }


    private String flag;
    private Object msg;

    public String getFlag() {
        return flag;
    }

    public Object getMsg() {
        return msg;
    }
}
