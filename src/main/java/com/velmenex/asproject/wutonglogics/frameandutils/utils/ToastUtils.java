/*
 * Shows centered toasts, short or long, through the application context. The showMain variants
 * post to a Handler on the main looper, so they can be called from any thread. The other variants
 * create the toast on the calling thread.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.velmenex.asproject.wutonglogics.config.MyApplication;

public class ToastUtils {
    /**
     * Created once for the class and bound to the main looper, so posted runnables run on the UI
     * thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Takes a string resource id, while the String overload below shows literal text.
     */
    public static void showToast(int resStringInt) {
        Toast toast = Toast.makeText(MyApplication.getContext(), resStringInt, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToast(String resStringInt) {
        Toast toast = Toast.makeText(MyApplication.getContext(), resStringInt, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLongToast(String resStringInt) {
        Toast toast = Toast.makeText(MyApplication.getContext(), resStringInt, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showMainToast(String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showToast(text);
            }
        });
    }

    public static void showMainLongToast(String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showLongToast(text);
            }
        });
    }

}
