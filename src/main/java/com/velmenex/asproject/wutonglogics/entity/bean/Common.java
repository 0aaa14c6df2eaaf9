/*
 * ret and msg are fixed by the constructor, and data has no setter here; isSuccess compares ret as
 * exact text, so a null ret, " 0" or "00" all yield false.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

/**
 * The server's answer envelope {ret, msg, data}; ret "0" means success.
 */
public class Common<T> {

    private String ret;
    private String msg;
    private T data;

    public Common(String ret, String msg) {
        this.ret = ret;
        this.msg = msg;
    }

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return "0".equals(ret);
    }
}
