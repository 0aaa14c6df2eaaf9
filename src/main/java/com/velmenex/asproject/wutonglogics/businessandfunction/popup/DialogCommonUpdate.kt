/*
 * Builds a two-button dialog from the dialog_common3 layout that the user cannot cancel by
 * touching outside or pressing back. The init block fills the texts and applies the style rules
 * during construction, storing the listener in listenerBtn. onCreate runs when the dialog is first
 * shown; it wires the clicks, sizes the window and turns off both kinds of cancelling. Each button
 * dismisses first and then calls the listener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.velmenex.asproject.wutonglogics.R

class DialogCommonUpdate @JvmOverloads constructor(
    context: Context,
    title: String,
    content: String,
    btnLeft: String,
    btnRight: String,
    style: Int,
    listener: ButtonDialogListener?
) : Dialog(context) {
    /**
     * Assigned in init and null when no listener is given. The init block must stay below this
     * line, because initializers run in source order and this null would overwrite the listener.
     */
    private var listenerBtn: ButtonDialogListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismiss runs first, so the dialog is closed before the listener is told.
        findViewById<View>(R.id.btn_dialog_left).setOnClickListener {
            dismiss()
            listenerBtn?.clickLeftButton()
        }
        findViewById<View>(R.id.btn_dialog_right).setOnClickListener {
            dismiss()
            listenerBtn?.clickRightButton()
        }
        findViewById<View>(R.id.btn_dialog_right).setBackgroundColor(Color.TRANSPARENT) //设置按钮背景为透明
        findViewById<View>(R.id.btn_dialog_left).setBackgroundColor(Color.TRANSPARENT)
        window?.setBackgroundDrawable(ColorDrawable(0))
        val d = window!!.windowManager.defaultDisplay // 获取屏幕 宽、高
        val p = window!!.attributes // 获取对话框当前的参数值
        // 86% of the display width, truncated: 1080 pixels gives 928.8, so 928.
        p.width = (d.width * 0.86).toInt() // 宽度
        window!!.attributes = p

        // Touches outside the window no longer cancel the dialog.
        setCanceledOnTouchOutside(false)
        // Returning true consumes the event, so back presses, both key down and key up, never
        // reach the default cancel handling. Every other key returns false and is handled
        // normally.
        setOnKeyListener { dialog, keyCode, event ->
            //禁止返回键
            keyCode == KeyEvent.KEYCODE_BACK
        }

    }

    //接口
    interface ButtonDialogListener {
        //设置左边按钮监听者Set LeftButton Listener
        fun clickLeftButton()


        //设置右边按钮监听者Set RightButton Listener
        fun clickRightButton()
    }

    init {
        setContentView(R.layout.dialog_common3)
        //判断title是否在则显示或隐藏
        if (title.isEmpty()) {
            findViewById<View>(R.id.tv_dialog_title).visibility = View.GONE
            findViewById<View>(R.id.tv_dialog_content).visibility = View.GONE
            findViewById<View>(R.id.tv_dialog_content2).visibility = View.VISIBLE
            val dialogContext = findViewById<TextView>(R.id.tv_dialog_content2)
            dialogContext.text = content
        } else {
            val dialogTitle = findViewById<TextView>(R.id.tv_dialog_title)
            dialogTitle.text = title
            val dialogContext = findViewById<TextView>(R.id.tv_dialog_content)
            dialogContext.text = content
        }

        //判断是否显示左右按钮，修改左右按钮名称
        val dialogBtnLeft = findViewById<TextView>(R.id.btn_dialog_left)
        dialogBtnLeft.text = btnLeft
        val dialogBtnRight = findViewById<TextView>(R.id.btn_dialog_right)
        dialogBtnRight.text = btnRight
        listenerBtn = listener
        //style为1，左边按钮文本为灰色；为2，右边按钮文本为灰色；为3，左边按钮文本为红色；其他则右边按钮文本加粗
        if (style == 1) {
            findViewById<TextView>(R.id.btn_dialog_left).setTextColor(Color.parseColor("#7E7E88"))
            //如果左边按钮的text是空，则隐藏左边的bootom
            if (TextUtils.isEmpty(btnLeft)) {
                findViewById<View>(R.id.btn_dialog_left).visibility = View.GONE
                findViewById<View>(R.id.v_line).visibility = View.GONE
            }
        } else if (style == 2) {
            findViewById<TextView>(R.id.btn_dialog_right).setTextColor(Color.parseColor("#7E7E88"))
            //如果右边按钮的text是空，则隐藏右边的bootom
            if (TextUtils.isEmpty(btnRight)) {
                findViewById<View>(R.id.btn_dialog_right).visibility = View.GONE
                findViewById<View>(R.id.v_line).visibility = View.GONE
            }
        } else if (style == 3) {
            // Style 3 hides nothing, so an empty label still leaves its button and the divider
            // visible.
            findViewById<TextView>(R.id.btn_dialog_left).setTextColor(Color.parseColor("#FF0000"))

        } else {
            // Both labels are checked here, so when both are empty, both buttons and v_line are
            // hidden.
            findViewById<TextView>(R.id.btn_dialog_right).paint.isFakeBoldText = true
            //如果左边按钮的text是空，则隐藏左边的bootom
            if (TextUtils.isEmpty(btnLeft)) {
                findViewById<View>(R.id.btn_dialog_left).visibility = View.GONE
                findViewById<View>(R.id.v_line).visibility = View.GONE
            }
            //如果右边按钮的text是空，则隐藏右边的bootom
            if (TextUtils.isEmpty(btnRight)) {
                findViewById<View>(R.id.btn_dialog_right).visibility = View.GONE
                findViewById<View>(R.id.v_line).visibility = View.GONE
            }
        }
    }
}
