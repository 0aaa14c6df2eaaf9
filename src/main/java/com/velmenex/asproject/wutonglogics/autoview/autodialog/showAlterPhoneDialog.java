/*
 * Lets the user edit one text value and then confirm or cancel, in a dialog 84.6% of the display
 * wide. onCreate finds the two buttons and the input field, sizes the window and wires both
 * buttons to the OnClickListener. The right button passes the current field text to onPositive,
 * and the left button calls onNegative. Neither button dismisses the dialog. setButtonText and
 * setPhoneText use views found in onCreate, so call them only after the dialog has been shown.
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
import android.widget.EditText;

import com.velmenex.asproject.wutonglogics.R;

public class showAlterPhoneDialog extends Dialog {

    private Button btnLeft;
    private Button btnRight;
    private int type;
    private EditText etPrice;
    private OnClickListener onClickListener;


    public showAlterPhoneDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, which is why this runs
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_alter_phone);
        btnLeft = (Button) findViewById(R.id.btn_dialog_left_price);
        btnRight = (Button) findViewById(R.id.btn_dialog_right_price);
        etPrice = (EditText) findViewById(R.id.et_alter_price);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Same width rule as the other dialogs: 1080 × 0.846 = 913.68, truncated to 913 pixels.
        lp.width = (int) (d.getWidth() * 0.846);
        window.setAttributes(lp);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onNegative();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // The text is read when the button is tapped, so later edits and setPhoneText
                    // calls are included. The string may be empty.
                    onClickListener.onPositive(etPrice.getText().toString());
                }
            }
        });
        // Type 0 selects the variant without a title and type 1 the variant with a title. Any
        // other value skips both setup methods.
        switch (type) {
            case 0://无标题
                initNoTitleDialog();
                break;
            case 1://带标题
                initTitleDialog();
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Needs onCreate to have run first. Before that btnLeft and btnRight are null, and this throws
     * NullPointerException.
     */
    public void setButtonText(String left, String right) {
        btnLeft.setText(left);
        btnRight.setText(right);
    }

    public void setPhoneText(String text) {
        etPrice.setText(text);
        // Moves the cursor after the last character, so typing continues from the end of the new
        // text.
        etPrice.setSelection(etPrice.getText().length());
    }

    private void initTitleDialog() {

    }

    private void initNoTitleDialog() {

    }


    public interface OnClickListener {
        public void onPositive(String text);

        public void onNegative();
    }
}
