/*
 * Writes error-level log lines only while the static isDebug flag is true.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    /**
     * 是否输出日志
     */
    public static boolean isDebug = true;

    public static void LogEInfo(String tag, String msg) {
        if (isDebug) {
            // String.valueOf makes a null msg print as the text "null".
            Log.e(tag, String.valueOf(msg));
        }
    }
}
