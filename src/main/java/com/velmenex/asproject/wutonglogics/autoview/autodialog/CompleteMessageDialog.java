/*
 * Shows a two-button dialog on a transparent window that touches outside do not close. One image
 * reports toComplete and the other toWait to the listener. Neither tap dismisses the dialog, so
 * closing it is left to the listener.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velmenex.asproject.wutonglogics.R;

public class CompleteMessageDialog extends Dialog{
    private ImageView btComplete;
    private ImageView btDelete;
    private OnClickListener onClickListener;

    public CompleteMessageDialog(Context context) {
        super(context);
    }

    public CompleteMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CompleteMessageDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_complete_message);
        // Only outside touches are blocked; the dialog's cancelable setting is left unchanged
        // here.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        btComplete = findViewById(R.id.img_com);
        btDelete = findViewById(R.id.img_delete);

        btComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the user taps either image, otherwise this
                // throws a NullPointerException.
                onClickListener.toComplete();
            }
        });
        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onClickListener.toWait();
            }
        });
    }

    public interface OnClickListener{
        void toComplete();
        void toWait();
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
