/*
 * Holds a login-check result as plain mutable fields with no constructor, so a fresh instance
 * reads as unregistered, with userType 0 and errorMsg null until the setters run.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class LoginCheckBean {
    //服务器返回错误时的错误信息
    private String errorMsg;
    private boolean hasRegistered;
    private int userType;     //是否注册,和用户类型（如果注册的话）

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isHasRegistered() {
        return hasRegistered;
    }

    public void setHasRegistered(boolean hasRegistered) {
        this.hasRegistered = hasRegistered;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
