/*
 * Shows short or long toasts centered on screen using VideoBox's context. The showMain variants
 * post to a main-looper Handler, so they can be called from background threads such as network
 * callbacks.
 */
package io.dcloud.uniplugin.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    private static final Handler hander = new Handler(Looper.getMainLooper());

    /**
     * stringId is a string resource id. The plain show methods build the toast on the calling
     * thread, so they should be called from the main thread.
     */
    public static void showToast(int stringId) {
        Toast toast = Toast.makeText(VideoBox.getInstance().getContext(), stringId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToast(String text) {
        Toast toast = Toast.makeText(VideoBox.getInstance().getContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLongToast(String text) {
        Toast toast = Toast.makeText(VideoBox.getInstance().getContext(), text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Posting delays the toast until the main looper handles it, even when the call is already on
     * the main thread.
     */
    public static void showMainToast(final String text) {
        hander.post(new Runnable() {
            @Override
            public void run() {
                showToast(text);
            }
        });
    }

    public static void showMainLongToast(final String text) {
        hander.post(new Runnable() {
            @Override
            public void run() {
                showLongToast(text);
            }
        });
    }

}
