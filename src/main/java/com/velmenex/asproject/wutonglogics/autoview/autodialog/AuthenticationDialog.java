/*
 * Shows a title-less dialog about 84.6% of the display width, whose single button forwards a tap
 * to an optional listener. The listener is read at click time, so it may be set before or after
 * showing. With none set, the tap does nothing and the dialog stays open, since nothing here
 * dismisses it.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.velmenex.asproject.wutonglogics.R;

public class AuthenticationDialog extends Dialog{
    private Button btnLeft;//左侧图片
    private OnClickListener onClickListener;

    public AuthenticationDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which is why this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_authentication);
        btnLeft = findViewById(R.id.btn_dialog_left_pic);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        WindowManager.LayoutParams l = window.getAttributes();
        double x = display.getWidth();
        // For example, a 1080 px display gives 1080 × 0.846 = 913.68, truncated to 913 px.
        l.width = (int) (x * 0.846);
        window.setAttributes(l);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.onNegative();
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        public void onNegative();
    }
}
