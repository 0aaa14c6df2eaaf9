/*
 * Builds a one-button message dialog. The constructor inflates the layout and fills title, content
 * and button text. onCreate later wires the button, clears backgrounds and sets the window width.
 */
package com.example.baselibrary.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.example.baselibrary.R

class DialogWithSingleButton (context: Context, title: String, content: String, btn: String, listener: SingleButtonDialogListener) : Dialog(context) {
    private var listenerBtn: SingleButtonDialogListener? = null

    //回调点击事件
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clicking dismisses the dialog before calling clickButton on the stored listener.
        findViewById<Button>(R.id.btn_dialog_button).setOnClickListener(View.OnClickListener {
            dismiss()
            if (null != listenerBtn) {
                listenerBtn!!.clickButton()
            }
        })
        findViewById<Button>(R.id.btn_dialog_button).setBackgroundColor(0)
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(ColorDrawable(0))
        }
        val d = window!!.windowManager.defaultDisplay // 获取屏幕宽、高用
        val p = window!!.attributes // 获取对话框当前的参数值
        // Width becomes 86% of the display width, truncated to an int: a 720-pixel display gives
        // 619.
        p.width = (d.width * 0.86).toInt() // 宽度设置为屏幕的0.86，根据实际情况调整
        window!!.attributes = p
    }

    //单按钮提示框
    init {
        setContentView(R.layout.dialog_single_button)
        // An empty title hides the title view and gives the content text its own colour instead.
        if ((title.length == 0)) {
            findViewById<TextView>(R.id.tv_dialog_title).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tv_dialog_content).setTextColor(Color.parseColor("#333848"))
        } else {
            findViewById<TextView>(R.id.tv_dialog_title).setText(title)
        }
        findViewById<TextView>(R.id.tv_dialog_content).setText(content)
        findViewById<Button>(R.id.btn_dialog_button).setText(btn)
        // Stored here so that the click handler set in onCreate, which runs after the constructor,
        // can reach it.
        listenerBtn = listener
    }

    //设置按钮回调接口
    interface SingleButtonDialogListener {
        fun clickButton()
    }
}
