/*
 * Unit conversions and screen sizes from the display metrics. The one-argument dp2px and the
 * display getters use MyApplication's context, so they need that context to be available.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.velmenex.asproject.wutonglogics.config.MyApplication;

/**
 * 尺寸换算与屏幕尺寸
 */
public class DensityUtil {

    public static int dp2px(float dpValue) {
        return dp2px(MyApplication.getContext(), dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel for positive values: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(float spValue, Context context) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Same rounding, but scaledDensity also follows the user's font size setting.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getDisplayWidth() {
        return metrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return metrics().heightPixels;
    }

    /**
     * View 的高度（未测量时先按内容测量）
     */
    public static int getViewHeight(View view) {
        // A laid-out view reports its real height; otherwise it is measured without limits, which
        // gives its content height.
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    /**
     * View 在屏幕上的位置 {x, y}
     */
    public static int[] getViewLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    private static DisplayMetrics metrics() {
        return MyApplication.getContext().getResources().getDisplayMetrics();
    }
}
