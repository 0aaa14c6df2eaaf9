/*
 * Debounces taps with one static timestamp shared by all callers. A call returns true when it
 * comes 500 ms or less after the last accepted call.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

public class ClickUtils {

    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;

    // 防止按钮连续点多次
    public static boolean isDoubleClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Only accepted calls move lastClickTime. With taps every 300 ms, the taps at 0, 600 and
        // 1200 ms are accepted and those in between are rejected.
        if ((curClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

}
