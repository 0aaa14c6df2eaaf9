/*
 * Hides the soft keyboard for the given activity; KeyboardUtils.hide does all the work.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.app.Activity;

/**
 * 收起软键盘
 */
public class SoftKeyboardUtil {

    public static void hideSoftKeyboard(Activity activity) {
        KeyboardUtils.hide(activity);
    }
}
