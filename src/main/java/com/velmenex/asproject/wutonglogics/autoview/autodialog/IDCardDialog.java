/*
 * Shows an untitled popup at a fixed width with an identity card's number, holder name, a result
 * line, sex and birth date. setMsg fills all five from one card number string. The constructor
 * builds the whole view at once, so setMsg can be called before or after show(). The single button
 * only closes the dialog.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;

public class IDCardDialog extends Dialog {

    private TextView mCard;
    private TextView mName;
    private TextView mDate;
    private TextView mResult;
    private TextView mSex;

    public IDCardDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_id_card_dialog);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 84.6% of the display width. For example, 1080 px gives (int) 913.68 = 913 px.
        lp.width = (int) (display.getWidth() * 0.846);
        dialogWindow.setAttributes(lp);
        getWindow().setWindowAnimations(R.style.base_dialog);
        mSex = findViewById(R.id.tv_sex);
        mDate = findViewById(R.id.tv_date);
        mResult = findViewById(R.id.tv_result);
        mCard = findViewById(R.id.tv_card);
        mName = findViewById(R.id.tv_name);
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * For an 18-character code, the 17th character (index 16) decides sex; for 16 characters, the
     * last one does; any other length leaves num at 0, which reads as even. For example, '3' at
     * index 16 gives 3 % 2 = 1 and shows 男. A non-digit there throws NumberFormatException, and a
     * code shorter than 14 characters throws on the date substrings.
     */
    public void setMsg(String result, String name, String code){
        int num = 0;
        if(code.length() == 16){
            String number = code.substring(code.length() - 1, code.length());
            num = Integer.parseInt(number);
        }else if(code.length() == 18){
            String subNum = code.substring(16, 17);
            num = Integer.parseInt(subNum);
        }
        mSex.setText(num % 2 != 0 ? "男" : "女");
        mResult.setText(result);
        // Characters at indices 6 to 13 are read as year, month and day, so "19900115" there
        // becomes 1990年01月15日.
        mDate.setText(code.substring(6, 10) + "年" + code.substring(10, 12) + "月" + code.substring(12, 14) + "日");
        mName.setText(name);
        mCard.setText(code);
    }
}
