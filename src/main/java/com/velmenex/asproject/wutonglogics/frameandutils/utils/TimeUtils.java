package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static final String LOGIN_TIME = "login_time";
    private Context context;
    private SharedPreferences sharedPreferences;
    /**
     * The pattern uses "hh", the 12-hour clock, and no AM/PM marker, so times after noon are
     * stored as morning times.
     */
    private java.text.SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd hh:mm:ss");

    public TimeUtils(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(LOGIN_TIME, Context.MODE_PRIVATE);
    }

    private void updateLoginTime(Date date) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(LOGIN_TIME, simpleDateFormat.format(date));
        edit.apply();
    }

    /**
     * The login time is only written when more than 120 minutes have passed; on the first ever
     * check, true is returned without storing a time.
     */
    public boolean ifShouldUpdateLoginTime() {
        String string = sharedPreferences.getString(LOGIN_TIME,null);
        if (string == null){//表示从来没有登录过
            return true;
        }
        Date date = new Date();
        Date nowtime = getLastLoginTime();
        long l = date.getTime() - nowtime.getTime();
        if (l / 1000 / 60 > 120) {//登录分钟2小时后 需要再次获取
            updateLoginTime(date);
            return true;
        } else {
            return false;
        }
    }

    private Date getLastLoginTime(){
        String string = sharedPreferences.getString(LOGIN_TIME,null);
        // Parses the stored text with the deprecated Date(String) constructor, which may not
        // accept the "yyyy-MM-dd" format written by updateLoginTime.
        return new Date(string);
    }
}
