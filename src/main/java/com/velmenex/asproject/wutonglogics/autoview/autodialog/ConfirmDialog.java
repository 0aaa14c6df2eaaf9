/*
 * Builds a SampleDialog with the given button labels and turns its two clicks into ConfirmListener
 * calls; showWhat becomes the dialog's type.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.content.Context;

/**
 * Two-button confirm of the fragments (BaseFragment.showConfirmDialog): the same dialog as
 * SampleDialog, reporting onCancel for the left button and onConfirm for the right one.
 */
public class ConfirmDialog extends SampleDialog {

    public ConfirmDialog(Context context, String title, String msg, int showWhat, String cancel, String ok,
                         final ConfirmListener listener) {
        super(context, title, msg, showWhat);
        // Labels given before show are stored and applied when the dialog is created; empty ones
        // keep the layout's labels.
        setButtonText(cancel, ok);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onPositive() {
                // Neither click dismisses the dialog, so the listener's owner must; with a null
                // listener both buttons do nothing.
                if (listener != null) {
                    listener.onConfirm();
                }
            }

            @Override
            public void onNegative() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
