/*
 * Static helpers that convert between epoch timestamps and formatted strings, format the current
 * time in several patterns, compare dates, and parse fixed input layouts. Every call builds its
 * own SimpleDateFormat, and none sets a time zone, so results follow the device default. Failure
 * handling differs by method: some return 0, "0" or an empty string, some let the exception reach
 * the caller, and one falls back to today's date. Two instance methods compute the start of the
 * Monday of a date's week.
 */
package com.velmenex.asproject.wutonglogics.frameandutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 时间戳转字符串
     *
     * @param timestampString 时间戳
     * @param formats         格式
     * @return 格式化后的时间
     */
    public static String timeStamp2Date(String timestampString, String formats) {
        // Null, empty or the literal text "null" give an empty string instead of an exception.
        if (timestampString == null || timestampString.isEmpty() || timestampString.equals("null")) {
            return "";
        }
        if (formats == null || formats.isEmpty()) {
            formats = "yyyy-MM-dd HH:mm:ss";
        }
        // The input is read as seconds, and appending "000" makes it milliseconds, e.g. "12"
        // becomes 12000. Non-numeric text throws NumberFormatException.
        Long timestamp = Long.valueOf(timestampString + "000");
        //格式必须是yyyy 而不能是yy  yyyy-MM-dd HH:mm:ss
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(formats);
        return sdf.format(new Date(timestamp));
    }

    /**
     * Any exception, such as a bad pattern or null or unparsable text, is printed and 0 is
     * returned, which callers cannot tell apart from the epoch itself.
     */
    public static long date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            return sdf.parse(date_str).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Gives the same result as getDetailsTime.
     */
    public static String getNowTime() {
        Date date = new Date();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * The 00:00:00 in the pattern is literal text, so formatting and then parsing back gives
     * midnight at the start of today. That midnight is returned as a string of epoch milliseconds.
     */
    public static String getNowDateStartTime() {
        Date dt = new Date();
        String pattern = "yyyy-MM-dd 00:00:00";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String todayStart = sdf.format(dt);
        try {
            Date date = sdf.parse(todayStart);
            return String.valueOf(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Unlike timeStamp2Date, s is read as milliseconds here; non-numeric input throws
     * NumberFormatException.
     */
    public static String stampToDate(String s) {
        String res;
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    //20170601 -> 2017-06-01
    public static String validToDate(String s) {

        // Inputs longer than 8 characters give "". For 8 digits in yyyyMMdd form, the second dash
        // goes at offset 7 because the first dash has shifted the rest right by one. Inputs
        // shorter than 6 characters make an insert throw, which is swallowed and also gives "".
        if (s.length() < 9) {
            StringBuffer stringBuffer = new StringBuffer(s);
            try {
                stringBuffer.insert(4, "-");
                stringBuffer.insert(7, "-");
                return stringBuffer.toString();
            } catch (Exception e) {

            }
        }
        return "";
    }

    /**
     * Returns the number of days in the current month, e.g. 30 in April or 29 in a leap-year
     * February. Roll is used because it wraps within the month instead of moving into the previous
     * one.
     */
    public static int getCurrentMonthDay() {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        return a.get(Calendar.DATE);
    }

    public static String getToday() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(new Date());
    }

    public static String getDetailsTime() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * Month and day are not zero-padded in this pattern.
     */
    public static String getTodayString() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日");
        return sdf.format(new Date());
    }

    public static String getSubToaday() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    /**
     * Returns midnight of the Monday that starts the week of date, with a Sunday going back six
     * days. mMonth is made one-based here, and getNowWeek subtracts one again before set, so the
     * two methods must change together.
     */
    public Date getMondey(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH) + 1;//获取当前月份
        int mDay = c.get(Calendar.DAY_OF_MONTH);//获取当前日

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        int week = c.get(Calendar.DAY_OF_WEEK);
        return getNowWeek(week, mYear, mMonth, mDay, hour, minute, second, c);
    }

    /**
     * Sets c to midnight of the given day, then steps back by the weekday's distance from Monday,
     * from 0 to 6. A week value outside Calendar's seven day constants leaves c unchanged and
     * returns null.
     */
    public Date getNowWeek(int week, int mYear, int mMonth, int mDay, int hour, int minute, int second, Calendar c) {
        Date date = null;
        switch (week) {
            case Calendar.MONDAY:
                c.set(mYear, mMonth - 1, mDay, 0, 0, 0);
                c.add(Calendar.DAY_OF_MONTH, 0);
                date = c.getTime();
                break;
            case Calendar.TUESDAY:
                c.set(mYear, mMonth - 1, mDay, 0, 0, 0);
                c.add(Calendar.DAY_OF_MONTH, -1);
                date = c.getTime();
                break;
            case Calendar.WEDNESDAY:
                c.set(mYear, mMonth - 1, mDay, 0, 0, 0);
                c.add(Calendar.DAY_OF_MONTH, -2);
                date = c.getTime();
                Log.i("--------", "date = " + date.toString());
                break;
            case Calendar.THURSDAY:
                c.set(mYear, mMonth - 1, mDay, 0, 0, 0);
                c.add(Calendar.DAY_OF_MONTH, -3);
                date = c.getTime();
                break;
            case Calendar.FRIDAY:
                c.set(mYear, mMonth - 1, mDay, 0, 0, 0);
                c.add(Calendar.DAY_OF_MONTH, -4);
                date = c.getTime();
                Log.i("--------", "date = " + date.toString());
                break;
            case Calendar.SATURDAY:
                c.set(mYear, mMonth - 1, mDay, 0, 0, 0);
                c.add(Calendar.DAY_OF_MONTH, -5);
                date = c.getTime();
                break;
            case Calendar.SUNDAY:
                c.set(mYear, mMonth - 1, mDay, 0, 0, 0);
                c.add(Calendar.DAY_OF_MONTH, -6);
                date = c.getTime();
                break;
            default:
                break;
        }
        return date;
    }


    /**
     * Year, month and day are checked in order, each only if the previous ones matched, so the
     * time of day is ignored.
     */
    public static boolean isSameDate(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

        return isSameDate;
    }

    @SuppressLint("SimpleDateFormat")
    public static Date ConverToDate(String time) throws Exception {             //将2018/02/26 13:14:00.00转为date
        // parse(String) need not use the whole text, so a trailing fraction like ".00" is ignored.
        // A ParseException reaches the caller.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return df.parse(time);
    }

    public static Date ConverToDate3(String time) throws Exception {             //将2018-02-26 13:14:00.00转为date
        // Dash-separated counterpart of ConverToDate, with the same handling of trailing text and
        // errors.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.parse(time);
    }

    public static String ConverToDate2(String time) throws Exception {             //将2018.2.26转为2018-02-26
        // Single-letter M and d accept one or two digits when parsing, and the output pads them to
        // two.
        SimpleDateFormat df_old = new SimpleDateFormat("yyyy.M.d");
        Date date = df_old.parse(time);
        SimpleDateFormat df_new = new SimpleDateFormat("yyyy-MM-dd");
        return df_new.format(date);
    }

    public static String ConverToDateNoZero(String time) {             //将2018/02/26变为2018-02-26
        SimpleDateFormat df_old = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat df_new = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return df_new.format(df_old.parse(time));
        } catch (ParseException e) {
            // On a parse failure, today's date is returned in the yyyy/MM/dd input layout, not
            // yyyy-MM-dd.
            e.printStackTrace();
            return df_old.format(new Date());
        }
    }


    /**
     * Returns true only when the start day is strictly before the end day. Equal or reversed days
     * show a toast, so this must run on a thread with a Looper. Unparsable input returns false
     * without a toast.
     */
    public static Boolean compareData(Context context, String startTime, String endTime) {

        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = myFmt2.parse(startTime);
            endDate = myFmt2.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        if (startDate.before(endDate)) {
            return true;
        } else {
            Toast.makeText(context, "开始时间应小于结束时间！", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

}
