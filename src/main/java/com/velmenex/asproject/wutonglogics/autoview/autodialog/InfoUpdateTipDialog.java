/*
 * Shows a two-button popup. Either button closes it, and the left one also starts a phone call
 * through PhoneUtils to a fixed number. The Activity is kept because the call helper is given it.
 * Views are found in onCreate, so setButtonText only works after show().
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
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;

public class InfoUpdateTipDialog extends Dialog {
    private Activity activity;
    private TextView btnLeft;
    private TextView btnRight;

    public InfoUpdateTipDialog(Activity context) {
        super(context);
        // Kept for the phone call on the left button, which runs after the dialog is dismissed.
        this.activity = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_info_update_tip);

        btnLeft = (TextView) this.findViewById(R.id.tv_left);
        // Looks up the view id tv_rigth exactly as it is spelled in the layout.
        btnRight = (TextView) this.findViewById(R.id.tv_rigth);

        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a 1080 px wide display gives 918 px.
        lp.width = (int) (dm.widthPixels * 0.85); // 宽度设置为屏幕的0.85
        dialogWindow.setAttributes(lp);

        //右边按钮
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //左边按钮
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismiss runs first, so the popup is already gone when the call request starts.
                dismiss();
                PhoneUtils.callPhone(activity, "4000000000");

            }
        });

    }

    //修改按钮
    public void setButtonText(String left, String right) {
        // Changes only the labels; what each button does stays fixed.
        btnLeft.setText(left);
        btnRight.setText(right);
    }


}
