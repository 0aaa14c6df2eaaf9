/*
 * Shows a centred dialog with a bold title and a close icon, on a transparent window 90% of the
 * screen wide. Window sizing and view setup run in onCreate, after the layout is set. The dialog
 * itself listens to the close icon and dismisses on tap.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;

public class FangpianDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * 根布局View
     */
    protected View rootView;
    protected ImageView ivFpCancle;
    private TextView tvTitle;

    public FangpianDialog(Context context) {
        super(context, R.style.fp_Dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fangpian);
        initWindowParams();
        initView();
    }

    private void initWindowParams() {
        Window dialogWindow = getWindow();
        //获取屏幕尺寸
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        int width = d.widthPixels;//屏幕宽

        // Window setup is skipped entirely when no window is available, leaving the theme's size
        // and background.
        if (dialogWindow != null) {
            // Colour 0 is fully transparent, so only the layout's own background shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //根据屏幕宽度设置dialog宽度
            lp.width = (int) (width * 0.9);//宽度：0.9*屏宽
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks are filtered by id, so this listener closes the dialog only for the close icon.
        if (v.getId() == R.id.iv_fp_cancle) {
            dismiss();
        }
    }

    private void initView() {
        ivFpCancle = findViewById(R.id.iv_fp_cancle);
        ivFpCancle.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_fp_title);
        TextPaint tp = tvTitle.getPaint();
        // Fake bold thickens the strokes through the paint, so the title looks bold even in a font
        // with no bold face.
        tp.setFakeBoldText(true);
    }


}
