/*
 * Builds a two-button message dialog in two stages. The init block inflates the layout and fills
 * the texts at once, so the views exist before show(). onCreate, run later when the dialog is
 * first created, attaches the click handlers and sizes the window. Each button dismisses first,
 * then calls the listener kept in listenerBtn.
 */
package com.example.baselibrary.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.example.baselibrary.R

class DialogCommon (context: Context, title: String, content: String, btnLeft: String, btnRight: String, style: Int, listener: ButtonDialogListener?) : Dialog(context) {
    /**
     * May stay null, in which case both buttons only dismiss the dialog.
     */
    private var listenerBtn: ButtonDialogListener? = null

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The dialog is dismissed before the callback runs, so even a null listener still closes
        // it.
        findViewById<TextView>(R.id.btn_dialog_left).setOnClickListener(View.OnClickListener {
            dismiss()
            if (null != listenerBtn) {
                listenerBtn!!.clickLeftButton()
            }
        })
        findViewById<TextView>(R.id.btn_dialog_right).setOnClickListener(View.OnClickListener {
            dismiss()
            if (null != listenerBtn) {
                listenerBtn!!.clickRightButton()
            }
        })
        // Zero is a fully transparent colour, so the buttons and the window lose their default
        // backgrounds and the layout's own drawing shows through.
        findViewById<TextView>(R.id.btn_dialog_right).setBackgroundColor(0)
        findViewById<TextView>(R.id.btn_dialog_left).setBackgroundColor(0)
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(ColorDrawable(0))
        }
        val d = window!!.windowManager.defaultDisplay // 获取屏幕宽、高用
        val p = window!!.attributes // 获取对话框当前的参数值
        // Width is 86% of the display width, truncated: a 1080-pixel display gives 1080 * 0.86 =
        // 928.8, stored as 928.
        p.width = (d.width * 0.86).toInt() // 宽度设置为屏幕的0.86，根据实际情况调整
        window!!.attributes = p
    }

    //消息提示框
    init {
        setContentView(R.layout.dialog_common)
        // With no title, the title and normal content views are hidden and the text is shown in
        // tv_dialog_content2 instead.
        if ((title.isEmpty())) {
            findViewById<TextView>(R.id.tv_dialog_title).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tv_dialog_content).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tv_dialog_content2).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tv_dialog_content2).setText(content)
        } else {
            findViewById<TextView>(R.id.tv_dialog_title).setText(title)
            findViewById<TextView>(R.id.tv_dialog_content).setText(content)
        }
        findViewById<TextView>(R.id.btn_dialog_left).setText(btnLeft)
        findViewById<TextView>(R.id.btn_dialog_right).setText(btnRight)
        listenerBtn = listener
        // Styles 1 and 2 recolour one button and hide it, together with the divider v_line, only
        // when its text is empty.
        if (style == 1) {
            findViewById<TextView>(R.id.btn_dialog_left).setTextColor(Color.parseColor("#7E7E88"))
            if ((TextUtils.isEmpty(btnLeft))) {
                findViewById<TextView>(R.id.btn_dialog_left).setVisibility(View.GONE)
                findViewById<View>(R.id.v_line).setVisibility(View.GONE)
            }
        } else if (style == 2) {
            findViewById<TextView>(R.id.btn_dialog_right).setTextColor(Color.parseColor("#7E7E88"))
            if ((TextUtils.isEmpty(btnRight))) {
                findViewById<TextView>(R.id.btn_dialog_right).setVisibility(View.GONE)
                findViewById<View>(R.id.v_line).setVisibility(View.GONE)
            }
        } else if (style == 3) {
            // Style 3 recolours the left button only and never hides either button, even when a
            // text is empty.
            findViewById<TextView>(R.id.btn_dialog_left).setTextColor(Color.parseColor("#FF0000"))
        } else if (style == 4) {
            // Style 4 recolours the left button but hides the right one, and the divider, when the
            // right text is empty.
            findViewById<TextView>(R.id.btn_dialog_left).setTextColor(Color.parseColor("#EE1A33"))
            if ((TextUtils.isEmpty(btnRight))) {
                findViewById<TextView>(R.id.btn_dialog_right).setVisibility(View.GONE)
                findViewById<View>(R.id.v_line).setVisibility(View.GONE)
            }
        } else {
            //双按钮类型 默认加粗右侧按钮
            val textPaint: TextPaint = findViewById<TextView>(R.id.btn_dialog_right).getPaint()
            // Any other style bolds the right button and hides each button whose text is empty;
            // the divider goes if either is hidden.
            textPaint.setFakeBoldText(true)
            if ((TextUtils.isEmpty(btnLeft))) {
                findViewById<TextView>(R.id.btn_dialog_left).setVisibility(View.GONE)
                findViewById<View>(R.id.v_line).setVisibility(View.GONE)
            }
            if ((TextUtils.isEmpty(btnRight))) {
                findViewById<TextView>(R.id.btn_dialog_right).setVisibility(View.GONE)
                findViewById<View>(R.id.v_line).setVisibility(View.GONE)
            }
        }
    }

    //设置按钮回调接口
    interface ButtonDialogListener {
        fun clickLeftButton()
        fun clickRightButton()
    }
}
