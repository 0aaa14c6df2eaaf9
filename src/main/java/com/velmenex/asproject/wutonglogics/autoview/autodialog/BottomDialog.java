/*
 * Wraps a view supplied by the caller in a dialog that is pinned to the bottom edge, spans the
 * full width, wraps its content height and uses the bottomDialog window animation.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.velmenex.asproject.wutonglogics.R;

public class BottomDialog extends Dialog {

    public BottomDialog(final Context context, View contentView) {
        super(context, R.style.BottomDialog);
        // All setup happens in the constructor, so the window is configured before show() is
        // called.
        setContentView(contentView);
        final Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomDialog);
        //设置宽度为屏宽
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }


}
