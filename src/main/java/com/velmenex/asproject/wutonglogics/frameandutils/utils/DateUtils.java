/*
 * Formats the current time and parses date strings using four shared fixed-pattern formatters,
 * plus one formatter built per call. Parse failures are printed and returned as "" or 0 instead of
 * being thrown.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static DateFormat y_M_d_h_m_sformat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private static DateFormat y_M_dhmsformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static DateFormat y_M_dformat = new SimpleDateFormat("yyyy/MM/dd");

    private static DateFormat y_M_d_H_m_s_format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    public static String getyMdhmsDateString() {
        return y_M_d_h_m_sformat.format(new Date());
    }

    public static String getyMdDateString() {
        return y_M_dformat.format(new Date());
    }

    /**
     * Parses the yyyy/MM/dd text and formats it back, which normalises it: "2020/1/5" becomes
     * "2020/01/05". Text that will not parse gives "".
     */
    public static String getyMdDateString(String date) {
        try {
            Date currentTime = y_M_dformat.parse(date);
            return y_M_dformat.format(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss" in the default time zone to epoch milliseconds. Empty or
     * unparseable input gives 0, the same value as the epoch itself.
     */
    public static long getDateMills(String date) {
        try {
            if (TextUtils.isEmpty(date)) return 0;
            Date currentTime = y_M_dhmsformat.parse(date);
            return currentTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getyMdHmsDateString() {
        return y_M_d_H_m_s_format.format(new Date());
    }

    /**
     * Builds a formatter from the caller's pattern on every call. A null or unparseable time is
     * caught and gives 0.
     */
    public static long getLongTime(String time, String format) {

        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        try {
            Date date = formatter.parse(time);
            if (date != null) return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
