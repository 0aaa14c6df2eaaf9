/*
 * Detects MIUI by reading a system property through reflection on the hidden SystemProperties
 * class. Detects Flyme by searching the build display string.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 识别手机系统（小米MIUI、魅族Flyme）
 */
public class OSUtils {

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            // get is static, so invoke takes null as the receiver; the "" default makes an absent
            // property read as empty.
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            // Any reflection failure also yields "", so isMiui then returns false.
            return "";
        }
    }
}
