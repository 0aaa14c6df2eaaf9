/*
 * A shared comment panel that appears at the bottom of the screen and opens the keyboard on its
 * text field. show displays the popup and registers a keyboard listener that closes the panel once
 * the keyboard hides. It then focuses the field 100 ms later. Both ways of closing hide the
 * keyboard: the overridden dismiss and the PopupWindow listener. Unlike the other popups, this one
 * does not dim the activity.
 */
package io.dcloud.uniplugin.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import io.dcloud.uniplugin.utils.DensityUtils;
import io.dcloud.uniplugin.utils.KeyboardUtils;

import uni.dcloud.io.uniplugin_module.R;

/**
 * 评论
 */
public class PopupComment extends BasePopup {
    private Activity mContext;
    private EditText et;
    private static PopupComment instance;

    public static PopupComment getInstance() {
        if (instance == null) instance = new PopupComment();
        return instance;
    }

    public PopupComment create(Activity context) {
        mContext = context;
        final View view = View.inflate(context, R.layout.v_item_pop_comment, null);
        et = view.findViewById(R.id.et_comment);
        // The height is three fifths of the display, e.g. a 2400 px display gives 1440 px.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getDisplayHeight() * 3 / 5);
        // STATE_HIDDEN keeps the keyboard from opening by itself on show. ADJUST_RESIZE lets the
        // panel resize when the keyboard appears.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Outside touches close the PopupWindow directly, bypassing the overridden
                // dismiss. This listener hides the keyboard on that path too.
                KeyboardUtils.hide(popupWindow);
                KeyboardUtils.hide(context);
            }
        });
        return this;
    }

    @Override
    public void dismiss() {
        // Hides the keyboard from both the popup and the activity before the window closes.
        KeyboardUtils.hide(popupWindow);
        KeyboardUtils.hide(mContext);
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    @Override
    public void show() {
        try {
            popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            KeyboardUtils.setOnKeyboardListener(popupWindow.getContentView(), new KeyboardUtils.OnSoftKeyBoardChangeListener() {
                @Override
                public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                    // Once the keyboard is closed, for example by the back key, the panel closes
                    // as well instead of staying open without it.
                    if (!isShow) dismiss();
                }
            });
            // The keyboard request goes through the content view's queue 100 ms after
            // showAtLocation, not in the same call.
            popupWindow.getContentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (et != null) KeyboardUtils.show(et);
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
