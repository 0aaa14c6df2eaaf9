/*
 * Base for the popup helpers below. Each subclass builds a PopupWindow into the shared popupWindow
 * field, overrides show and onClick, and calls backgroundAlpha to dim the host activity on show
 * and restore it when the popup closes.
 */
package io.dcloud.uniplugin.popup;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗基类
 */
public abstract class BasePopup implements View.OnClickListener {
    protected PopupWindow popupWindow;

    public boolean isShow() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Does nothing when create has not built a popup yet or the popup is already hidden, so it can
     * be called at any time.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void show() {
    }

    /**
     * An alpha of 1 clears FLAG_DIM_BEHIND and any other value adds it; the window alpha is then
     * set to the same value. Callers pass 0.5 on show and 1 from their dismiss listener.
     */
    protected void backgroundAlpha(Activity context, float bgAlpha) {
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Changes only the window alpha and leaves the dim flag as it is.
     */
    protected void backgroundAlpha2(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {

    }

    public interface CallBack {
        void clickListener(View v);
    }

    public interface CallBack2 {
        void clickListener(String text);
    }
}
