/*
 * Read-only holder for the dianhua, lianxiren and shouji strings; without setters they stay null
 * unless filled from outside.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class SpelineGetUserInfo {

    private String dianhua;
    private String lianxiren;
    private String shouji;

    public String getDianhua() {
        return dianhua;
    }

    public String getLianxiren() {
        return lianxiren;
    }

    public String getShouji() {
        return shouji;
    }
}
