// Stand-in for XToast (com.hjq.xtoast), a toast shown as a small window of the activity.
// It works for real: show() adds the inflated view to the activity's window (not focusable, not
// touchable, at the given gravity and animation style) and removes it after the duration.
package com.hjq.xtoast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class XToast<X extends XToast<?>> {
    private final Activity activity;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View view;
    private int duration;
    private boolean showing;

    public XToast(Activity activity) {
        this.activity = activity;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.CENTER;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    }

    @SuppressWarnings("unchecked")
    public X setGravity(int gravity) {
        params.gravity = gravity;
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X setView(int layoutId) {
        view = LayoutInflater.from(activity).inflate(layoutId, null);
        return (X) this;
    }

    /** How long the toast stays, in milliseconds. */
    @SuppressWarnings("unchecked")
    public X setDuration(int duration) {
        this.duration = duration;
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X setAnimStyle(int style) {
        params.windowAnimations = style;
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X setText(int viewId, CharSequence text) {
        ((TextView) view.findViewById(viewId)).setText(text);
        return (X) this;
    }

    @SuppressWarnings("unchecked")
    public X show() {
        if (showing || view == null || activity.isFinishing()) {
            return (X) this;
        }
        activity.getWindowManager().addView(view, params);
        showing = true;
        if (duration > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancel();
                }
            }, duration);
        }
        return (X) this;
    }

    /**
     * Private here, unlike XToast, where cancel() is public, so a toast shown with no positive
     * duration stays on the window.
     */
    private void cancel() {
        if (showing) {
            showing = false;
            activity.getWindowManager().removeViewImmediate(view);
        }
    }
}
