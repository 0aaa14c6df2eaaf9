package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static final String LOGIN_TIME = "login_time";
    private Context context;
    private SharedPreferences sharedPreferences;
    /**
     * The pattern uses "HH", the 24-hour clock, so times after noon are stored unambiguously.
     */
    private java.text.SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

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
     * The login time is written on the first ever check and whenever more than 120 minutes have
     * passed; true is returned in both cases.
     */
    public boolean ifShouldUpdateLoginTime() {
        String string = sharedPreferences.getString(LOGIN_TIME,null);
        if (string == null){//表示从来没有登录过
            updateLoginTime(new Date());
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
        // Parses the stored text with the same format used by updateLoginTime.
        return simpleDateFormat.parse(string, new ParsePosition(0));
    }
}
