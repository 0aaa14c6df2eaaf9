/*
 * Keeps the title, message, type and button labels in fields and builds the views in onCreate when
 * the dialog is first shown. Button labels can be set before or after that, because showButtonText
 * applies stored labels once the buttons exist. Clicks go to one OnClickListener that is read at
 * click time, and neither button closes the dialog by itself.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;

/**
 * Two-button dialog: the left button reports onNegative, the right one onPositive. Type 0 shows
 * only the message, type 1 the title above it.
 */
public class SampleDialog extends Dialog {

    private final String title;
    private final String msg;
    private final int type;
    private String leftText;
    private String rightText;
    private Button btnLeft;
    private Button btnRight;
    private OnClickListener onClickListener;

    public SampleDialog(Context context, String title, String msg, int type) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before the content is set, because the framework rejects window features
        // requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_button);
        TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        TextView tvMsg = (TextView) findViewById(R.id.tv_dialog_msg);
        btnLeft = (Button) findViewById(R.id.btn_dialog_left);
        btnRight = (Button) findViewById(R.id.btn_dialog_right);
        tvTitle.setText(title);
        // The title shows only for type 1 with a non-empty title; type 1 with an empty title, or
        // type 0 with any title, hides it.
        tvTitle.setVisibility(type == 1 && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        tvMsg.setText(msg);
        // Applies labels set before the dialog was created, now that the buttons exist.
        showButtonText();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Same width as the other dialogs of the app: 84.6% of the display.
        lp.width = (int) (d.getWidth() * 0.846);
        window.setAttributes(lp);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is checked at click time, so setOnClickListener works before or
                // after show.
                if (onClickListener != null) {
                    onClickListener.onNegative();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onPositive();
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Labels of the left and right button; empty keeps the layout's label. May be called before or
     * after the dialog is shown.
     */
    public void setButtonText(String left, String right) {
        leftText = left;
        rightText = right;
        showButtonText();
    }

    private void showButtonText() {
        // Before onCreate the buttons are null, so labels only wait in the fields.
        if (btnLeft != null && !TextUtils.isEmpty(leftText)) {
            btnLeft.setText(leftText);
        }
        if (btnRight != null && !TextUtils.isEmpty(rightText)) {
            btnRight.setText(rightText);
        }
    }

    public interface OnClickListener {
        void onPositive();

        void onNegative();
    }
}
