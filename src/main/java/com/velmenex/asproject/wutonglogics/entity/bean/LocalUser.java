/*
 * Mutable holder for a user id, name and password string, each with a plain getter and setter; the
 * id reads as 0 and the strings as null until set.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class LocalUser {

    private int userId;
    private String userName;
    private String userPwd;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }
}
