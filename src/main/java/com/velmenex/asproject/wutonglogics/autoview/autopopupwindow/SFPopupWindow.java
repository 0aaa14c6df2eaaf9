/*
 * Subclasses PopupWindow so that both showAsDropDown overloads resize the window before showing
 * it, and only when the window was built with MATCH_PARENT height. The flag is fixed in the
 * constructor, so later setHeight calls never switch the resizing on or off.
 */
package com.velmenex.asproject.wutonglogics.autoview.autopopupwindow;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Drop-down PopupWindow of the filter bars. From Android 7 a full-height window shown with
 * showAsDropDown covers its anchor, so a window made MATCH_PARENT high is cut to the screen space
 * below the anchor.
 */
public class SFPopupWindow extends PopupWindow {
    private final boolean fillBelow;

    public SFPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        fillBelow = height == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void showAsDropDown(View anchor) {
        fitBelow(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fitBelow(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void fitBelow(View anchor) {
        if (!fillBelow) {
            return;
        }
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // The anchor's on-screen bottom edge is subtracted from the display height: a 1920 px
        // display with the anchor ending at 400 px gives a 1520 px window. It is recomputed on
        // every show, so a moved anchor is followed.
        int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        setHeight(height);
    }
}
