/*
 * Builds a notice with a title, a main button and a link, and wires each of the two clickable
 * views to one OnClickListener method. The views are created in onCreate from the stored strings,
 * so the texts are fixed at construction. The listener is read at click time and may be set at any
 * point.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;

/**
 * Notice with one main button and a text link under it, e.g. "您已注册车主版…" with
 * "登录车主版" (toLogin) and "换个手机号试试" (onChange). Both close the dialog first.
 */
public class SampleNewDialog extends Dialog {

    private final String title;
    private final String msg;
    private final String btnText;
    private OnClickListener onClickListener;

    /**
     * @param title   the notice
     * @param msg     label of the main button
     * @param btnText label of the link under it
     */
    public SampleNewDialog(Context context, String title, String msg, String btnText) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.btnText = btnText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, because window features must come
        // before the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sample_new);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        TextView btnSubmit = (TextView) findViewById(R.id.btn_dialog_submit);
        TextView tvChange = (TextView) findViewById(R.id.tv_dialog_change);
        btnSubmit.setText(msg);
        tvChange.setText(btnText);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 84.6% of the display width, as in SampleDialog, so 720 px gives 609 px.
        lp.width = (int) (d.getWidth() * 0.846);
        window.setAttributes(lp);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the callback, so a listener that opens a screen or
                // another dialog does not leave this one showing; with no listener, a tap only
                // closes it.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.toLogin();
                }
            }
        });
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link follows the same order: the dialog closes first, then onChange runs.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onChange();
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void toLogin();

        void onChange();
    }
}
