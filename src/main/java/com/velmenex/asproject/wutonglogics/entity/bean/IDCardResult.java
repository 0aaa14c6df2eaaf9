/*
 * Pairs a result string with an Info object; nothing here assigns either, so both start null.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class IDCardResult {

    private Info info;
    private String result;

    public Info getInfo() {
        return info;
    }

    public String getResult() {
        return result;
    }
}
