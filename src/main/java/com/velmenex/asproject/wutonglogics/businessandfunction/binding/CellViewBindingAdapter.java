/*
 * Static view helpers: one removes a view with GONE, so it frees its space, rather than just
 * hiding it, and the other sets one of two fixed text colors from a checked flag.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.binding;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class CellViewBindingAdapter {

    public static void showHide(View view, boolean isShow) {
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public static void textSetColor(TextView view, boolean isChecked) {
        if (isChecked) {
            view.setTextColor(Color.parseColor("#424263"));
        } else {
            view.setTextColor(Color.parseColor("#333848"));
        }
    }
}
