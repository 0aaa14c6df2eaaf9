/*
 * Mutable holder for a single authCode string, which is null until set.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class VerificationCodeBean {

    private String authCode;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
