/*
 * Shows a popup at 80% of the screen width with one start button. A tap on that button is
 * forwarded to a callback the caller supplies. Content and listeners are set in the constructor,
 * so setOnClickListener may be called at any point before the tap.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;

public class IdentifyDialog extends Dialog{

    private onClickListener onClickListener;
    private TextView tvSure;

    public IdentifyDialog(Activity context){
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_identify, null);
        setContentView(view);
        tvSure = (TextView)findViewById(R.id.tv_begin);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, widthPixels 1080 gives 864 px, and the height then follows the content.
        lp.width = (int) (dm.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered the tap does nothing. This dialog never dismisses
                // itself, so the callback must close it if that is wanted.
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
            }
        });

    }


    public void setOnClickListener(onClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * Single no-argument callback fired by the start button. It is separate from
     * View.OnClickListener.
     */
    public interface onClickListener{
        void onClick();
    }


}
