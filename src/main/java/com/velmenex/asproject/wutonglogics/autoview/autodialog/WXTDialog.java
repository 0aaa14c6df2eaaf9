/*
 * Shows a two-choice dialog from the dialog_mine_wxt layout. One text dismisses the dialog. The
 * other reports a tap through onCall400 to the registered onCickListener. That tap does not
 * dismiss the dialog; the listener decides whether to close it.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;

public class WXTDialog extends Dialog {

    private TextView tvCancle;
    private TextView tvCall;
    private Context mContext;

    public WXTDialog(Context context) {
        super(context);
        mContext = context;
    }

    public WXTDialog(Context context, int themeResId) {
        // Always applies R.style.base_dialog; the themeResId argument is not read.
        super(context, R.style.base_dialog);

    }

    protected WXTDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views are looked up right after setContentView, so both text ids must exist in this
        // layout or setting the listeners throws.
        setContentView(R.layout.dialog_mine_wxt);
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvCall = (TextView) findViewById(R.id.tv_call);
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, a tap on the call text does nothing and the dialog
                // stays open.
                if (onCickListener != null) {
                    onCickListener.onCall400();
                }

            }
        });
    }


    public void setOnCickListener(onCickListener onCickListener) {
        this.onCickListener = onCickListener;
    }


    private onCickListener onCickListener;


    public interface onCickListener {
        void onCall400();
    }
}
