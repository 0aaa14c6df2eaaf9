/*
 * Keeps a bound phone string and an integer call count in a private SharedPreferences file named
 * after the current user's name, so each user has separate values.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;

public class BindTelSpUtils {

    /**
     * Looked up again on every call, so after a user switch later reads and writes go to the new
     * user's file.
     */
    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(
                WTUserManager.INSTANCE.getCurrentUser().getUserName(), Context.MODE_PRIVATE);
    }

    public static void putBindTel(String string) {
        sp().edit().putString("bindTel", string).apply();
    }

    public static String getBindTel() {
        // Returns null, and getCallNum returns 0, until the matching put method has been called
        // for this user.
        return sp().getString("bindTel", null);
    }

    public static void putCallNum(int number) {
        sp().edit().putInt("callNum", number).apply();
    }

    public static int getCallNum() {
        return sp().getInt("callNum", 0);
    }
}
