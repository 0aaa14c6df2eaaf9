/*
 * Shows a confirm-style popup with a message and one or two buttons, each routed to its own
 * callback. Views are looked up only in onCreate, so show() must run before setBtnText. Both
 * callbacks are called without a null check, so they must be registered before the user can tap a
 * visible button. Neither button dismisses the dialog; that is left to the callbacks.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;

public class InfoTipsDialog extends Dialog {
    private TextView tvContent;
    private TextView btnLeft;
    private TextView btnRight;

    public InfoTipsDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_info_tips);
        tvContent = (TextView) this.findViewById(R.id.tv_info_tip_title);
        btnLeft = (TextView) this.findViewById(R.id.tv_left);
        btnRight = (TextView) this.findViewById(R.id.tv_right);

        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a 1080 px wide display gives (int) 918.0 = 918 px.
        lp.width = (int) (dm.widthPixels * 0.85); // 宽度设置为屏幕的0.85
        dialogWindow.setAttributes(lp);

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap goes straight to the stored callback, so it must have been set with
                // setOnSureListener.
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
        // Two-button mode. It sets the labels only and does not change visibility, so a left
        // button hidden earlier stays hidden.
        tvContent.setText(content);
        btnLeft.setText(left);
        btnRight.setText(right);
    }

    //一个按钮
    public void setBtnText(String content, String right) {
        // Single-button mode removes the left button from the layout with GONE. No method here
        // makes it visible again.
        tvContent.setText(content);
        btnLeft.setVisibility(View.GONE);
        btnRight.setText(right);
    }

    /**
     * Stores the callback for the left button; the right button's callback comes from
     * setOnSureListener.
     */
    public void onCancelListener(onCanceledListener onCanceledListener) {
        this.onCanceledListener = onCanceledListener;
    }

    public interface onCanceledListener {
        void onCanceled();
    }


    public void setOnSureListener(onSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    public interface onSureListener {
        void onSureListener();
    }

    /**
     * Both fields stay null until their setters run, and the click handlers read them at tap time.
     */
    private onCanceledListener onCanceledListener;
    private onSureListener    onSureListener;


}
