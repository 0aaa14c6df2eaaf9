/*
 * Shows a login prompt on a transparent window with a go-to-login image and a close image,
 * forwarded to the listener as gotoLogin and closePopupWindow. Touching outside cancels the
 * dialog, but neither image dismisses it, so the listener decides when it closes.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velmenex.asproject.wutonglogics.R;

public class HomeUserLoginDialog extends Dialog{
    private ImageView imgGotoLogin;//前往登录按钮
    private ImageView imgClose;//关闭按钮
    private OnClickListener onClickListener;

    public HomeUserLoginDialog(Context context) {
        super(context);
    }

    public HomeUserLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HomeUserLoginDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_window_home_login_layout);
        // An outside touch closes the dialog without calling closePopupWindow.
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        imgGotoLogin = findViewById(R.id.img_goto_login);
        imgClose = findViewById(R.id.img_close_popup_window);

        imgGotoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before either image is tapped, otherwise this throws a
                // NullPointerException.
                onClickListener.gotoLogin();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.closePopupWindow();
            }
        });
    }




    public interface OnClickListener{
        void closePopupWindow();
        void gotoLogin();
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
