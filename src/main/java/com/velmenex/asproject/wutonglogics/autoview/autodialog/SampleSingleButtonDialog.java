/*
 * Shows a title, a message and one action button in a dialog about 84.6% of the screen wide. The
 * constructor only stores the texts. onCreate inflates the layout, fills the views and hides the
 * left button. A tap on the right button goes to the OnClickListener given to setOnClickListener.
 * The listener can be set before or after showing, because it is read only when the button is
 * tapped. setButtonText and setMsg have no effect until onCreate has run, because the view fields
 * are null before then.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

public class SampleSingleButtonDialog extends Dialog {

    private Activity activity;
    private String title;
    private String msg;
    private String buttonText;
    private int type;
    private TextView tvTitle;
    private TextView tvMsg;
    private Button btnLeft;
    private Button btnRight;
    /**
     * Read only when the button is tapped, so it can be set or replaced while the dialog is open.
     */
    public OnClickListener onClickListener;


    public SampleSingleButtonDialog(Activity activity, String title, String msg,String buttonText) {
        super(activity);
        this.activity = this.activity;
        this.title = title;
        this.msg = msg;
        this.buttonText = buttonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_button);
        tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        tvMsg = (TextView) findViewById(R.id.tv_dialog_msg);
        btnLeft = (Button) findViewById(R.id.btn_dialog_left);
        btnRight = (Button) findViewById(R.id.btn_dialog_right);
        tvTitle.setText(title);
        tvMsg.setText(msg);
        // A null or empty buttonText keeps the label that the layout defines.
        if(!TextUtilWT.isEmpty(buttonText)){
            btnRight.setText(buttonText);
        }
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is 84.6% of the display width, truncated. On a 1080-pixel display this is
        // (int) 913.68 = 913 pixels.
        lp.width = (int) (d.getWidth() * 0.846);
        window.setAttributes(lp);
        // The layout has two buttons. Hiding the left one leaves the right one as the only action.
        btnLeft.setVisibility(View.GONE);


        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.click();
                }
            }
        });
    }

    /**
     * Before onCreate, btnRight is null and the label is dropped, so pass an early label through
     * the constructor instead.
     */
    public void setButtonText(String getText) {
        if (btnRight != null) {
            btnRight.setText(getText);
        }
    }

    /**
     * Does nothing until onCreate has found tvMsg. The message given to the constructor is applied
     * there.
     */
    public void setMsg(String msgText){
        if(tvMsg != null){
            tvMsg.setText(msgText);
        }
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public interface OnClickListener {
        public void click();
    }


}
