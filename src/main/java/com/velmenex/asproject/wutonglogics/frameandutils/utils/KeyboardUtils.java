/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager and watch layout
 * changes to judge whether it is open. Hiding needs a window token, so both hide variants end in
 * hideFrom with some view of the target window. The listener compares the visible window frame
 * with the root view height on every global layout pass.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

/**
 * 软键盘的显示、隐藏与状态监听
 */
public class KeyboardUtils {

    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public static void show(View view) {
        if (view == null) {
            return;
        }
        // The view has to be focusable and focused before showSoftInput, because the input method
        // attaches to the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hide(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view still carries the window token that
        // hideSoftInputFromWindow needs.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideFrom(view);
    }

    public static void hide(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.getContentView() != null) {
            hideFrom(popupWindow.getContentView());
        }
    }

    private static void hideFrom(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 监听软键盘弹出/收起：可见区域比根View矮了超过1/4屏幕即认为键盘弹出
     */
    public static void setOnKeyboardListener(View rootView, OnSoftKeyBoardChangeListener listener) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts as false, so a layout pass with the keyboard already closed fires nothing;
            // only changes of state are reported.
            private boolean lastShow = false;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = rootView.getRootView().getHeight();
                // Example: a root height of 1920 and a visible bottom of 1100 give 820, which is
                // above 1920 / 4 = 480, so the keyboard counts as shown.
                int keyboardHeight = screenHeight - rect.bottom;
                boolean isShow = keyboardHeight > screenHeight / 4;
                if (isShow != lastShow) {
                    lastShow = isShow;
                    // A closed keyboard is reported with height 0 rather than with the small
                    // leftover gap.
                    listener.onKeyboardChange(isShow, isShow ? keyboardHeight : 0);
                }
            }
        });
    }
}
