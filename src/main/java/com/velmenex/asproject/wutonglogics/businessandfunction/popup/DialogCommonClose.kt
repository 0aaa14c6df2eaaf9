/*
 * Builds a two-button confirmation dialog with a close icon from the dialog_common2 layout. The
 * init block fills the title, content and button labels and applies the style rules while the
 * object is constructed. onCreate runs when the dialog is first shown; it wires the button clicks
 * and sizes the window. Each button dismisses the dialog and then reports to the listener stored
 * in listenerBtn.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.velmenex.asproject.wutonglogics.R

class DialogCommonClose @JvmOverloads constructor(
    context: Context,
    title: String,
    content: String,
    btnLeft: String,
    btnRight: String,
    style: Int,
    listener: ButtonDialogListener?
) : Dialog(context) {
    /**
     * Set from the constructor's listener in init, and stays null when none is passed, so clicks
     * then only dismiss. The init block must stay below this declaration: initializers run in
     * source order, and this null would otherwise overwrite the listener.
     */
    private var listenerBtn: ButtonDialogListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismissing before the callback means the dialog is already closed when clickLeftButton
        // runs.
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
        // A transparent window background, so the window adds no backdrop of its own behind the
        // layout.
        window?.setBackgroundDrawable(ColorDrawable(0))
        val d = window!!.windowManager.defaultDisplay // 获取屏幕 宽、高
        val p = window!!.attributes // 获取对话框当前的参数值
        // Width is 86% of the display width, truncated: a 1080-pixel-wide display gives 928.8, so
        // 928.
        p.width = (d.width * 0.86).toInt() // 宽度
        window!!.attributes = p
    }

    //接口
    interface ButtonDialogListener {
        //设置左边按钮监听者Set LeftButton Listener
        fun clickLeftButton()

        //设置右边按钮监听者Set RightButton Listener
        fun clickRightButton()
    }

    init {
        setContentView(R.layout.dialog_common2)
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
        //style为1，左边按钮文本为灰色；为2，右边按钮文本为灰色；其他则右边按钮文本加粗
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
        } else {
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

        //关闭按钮
        findViewById<View>(R.id.iv_close).setOnClickListener { view: View? -> dismiss() }


    }
}
