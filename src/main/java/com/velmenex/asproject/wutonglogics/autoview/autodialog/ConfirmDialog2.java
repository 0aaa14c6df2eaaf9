/*
 * Passes the labels to the one-button base and turns its click into ConfirmListener.onConfirm;
 * with a null listener the click is ignored.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Activity;

/**
 * One-button notice (e.g. "网络不给力，请检查网络" with "好的"): SampleSingleButtonDialog reporting
 * onConfirm.
 */
public class ConfirmDialog2 extends SampleSingleButtonDialog {

    public ConfirmDialog2(Activity activity, String title, String msg, String ok, final ConfirmListener listener) {
        super(activity, title, msg, ok);
        setOnClickListener(new OnClickListener() {
            @Override
            public void click() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
