/*
 * Shows the same message-and-buttons popup as InfoTipsDialog, but from a different layout and with
 * a constructor that accepts a theme. Its setters take InfoTipsDialog's listener interfaces, so
 * callers implement those types. Views exist only after show(), which runs onCreate. Both
 * callbacks are invoked unguarded, so they must be set before any tap, and closing the dialog is
 * up to them.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;

public class InfoTipsHighDialog extends Dialog {
    private InfoTipsDialog.onCanceledListener onCanceledListener;
    private InfoTipsDialog.onSureListener onSureListener;
    private TextView tvContent;
    private TextView btnLeft;
    private TextView btnRight;

    public InfoTipsHighDialog(Context context) {
        super(context);
    }

    /**
     * The theme supplies the window styling, but onCreate still overwrites the window width
     * afterwards.
     */
    public InfoTipsHighDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before setContentView, which is why it comes ahead of the content setup.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_info_tips_high);
        tvContent = (TextView) this.findViewById(R.id.tv_info_tip_title);
        btnLeft = (TextView) this.findViewById(R.id.tv_left);
        btnRight = (TextView) this.findViewById(R.id.tv_right);

        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a 720 px wide display gives 612 px.
        lp.width = (int) (dm.widthPixels * 0.85); // 宽度设置为屏幕的0.85
        dialogWindow.setAttributes(lp);

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check and no dismiss: the callback registered through setOnSureListener
                // handles the tap entirely.
                onSureListener.onSureListener();
            }
        });

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCanceledListener.onCanceled();
            }
        });
    }

    //两个按钮
    public void setBtnText(String content, String left, String right) {
        // Only valid after onCreate has run; before show() the TextView fields are still null.
        tvContent.setText(content);
        btnLeft.setText(left);
        btnRight.setText(right);
    }

    //一个按钮
    public void setBtnText(String content, String right) {
        // Single-button mode hides the left button with GONE. The three-argument overload does not
        // bring it back.
        tvContent.setText(content);
        btnLeft.setVisibility(View.GONE);
        btnRight.setText(right);
    }

    /**
     * Stores the callback for the left button, typed as InfoTipsDialog's interface.
     */
    public void onCancelListener(InfoTipsDialog.onCanceledListener onCanceledListener) {
        this.onCanceledListener = onCanceledListener;
    }

    public interface onCanceledListener {
        void onCanceled();
    }


    public void setOnSureListener(InfoTipsDialog.onSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    public interface onSureListener {
        void onSureListener();
    }
}
