/*
 * Carries user and session values in public fields with no accessors or checks; unset ints read 0,
 * booleans false.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class PublishGoodUserDataBean {

    public String accesstoken;
    public int custID;
    public String custName;
    public boolean identifyisclose;
    public boolean identifyisshow;
    public boolean isOpenGPS;
    public boolean isShowGuide;
    public String password;
    public String passwordHash;
    public int userType;
    public String versionName;
}
