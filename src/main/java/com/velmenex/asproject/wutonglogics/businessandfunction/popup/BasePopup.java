/*
 * Shared base of the popups here: a subclass builds w in its create() or its constructor, and
 * isShow and dismiss then act on it, doing nothing while w is still null.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.widget.PopupWindow;

/**
 * Base of the app's popups: the video module's popup base (dimming, click and result callbacks)
 * with the window kept in w, and a callback for when a popup has closed.
 */
public abstract class BasePopup extends io.dcloud.uniplugin.popup.BasePopup {
    /**
     * Built by each popup's create(); null until then.
     */
    protected PopupWindow w;

    @Override
    public boolean isShow() {
        return w != null && w.isShowing();
    }

    @Override
    public void dismiss() {
        if (w != null && w.isShowing()) {
            w.dismiss();
        }
    }

    public interface OnDismiss {
        void onDismissListener();
    }
}
