/*
 * A one-button dialog whose text is stored by the constructors and applied to the views only in
 * onCreate, after which the window is sized to 84.6% of the display width. setContent and
 * setButtonText write straight to the views, so they take effect only once the dialog has been
 * created. The click listener is read when the button is pressed, so it can be set before or after
 * show.
 */
package com.velmenex.asproject.wutonglogics.autoview.autodialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.velmenex.asproject.wutonglogics.R
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT

/**
 * 不带标题且只带一个按钮的dialog
 */
class SimpleDialogWithNoTitle : Dialog {
    private var content: String? = null
    private var btnRightString: String? = null
    private var btnLeftString: String? = null
    private var contentView: TextView? = null
    private var btnRightButton: Button? = null

    private var listener: ButtonClickListener? = null
    private var mContext: Context? = null

    /**
     * This and the five-argument constructor store the text. The context-only one leaves content
     * and button text null, so the view starts empty and the button is hidden.
     */
    constructor(context: Context, content: String, btnRight: String) : super(context) {
        this.content = content
        this.btnRightString = btnRight
        this.mContext = context
    }

    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        content: String,
        btnString: String,
        cancelAble: Boolean,
        cancelListener: DialogInterface.OnCancelListener
    ) : super(context, cancelAble, cancelListener) {
        this.content = content
        this.btnRightString = btnString
        this.mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_with_no_title)
        btnRightButton = findViewById(R.id.btn_dialog_right)
        contentView = findViewById(R.id.tv_dialog_msg)

        contentView?.text = content
        btnRightButton?.text = btnRightString

        // The button is hidden rather than shown empty; a later setButtonText changes only its
        // text and does not make it visible again.
        if (TextUtilWT.isEmpty(btnRightString)){
            btnRightButton?.visibility = View.GONE
        }


        val windowManager = window!!.windowManager
        val display = windowManager.defaultDisplay
        val params = window!!.attributes
        // Example: a 1080-pixel-wide display gives 1080 × 0.846 = 913.68, truncated to 913.
        params.width = (display.width * 0.846).toInt()
        window!!.attributes = params

        btnRightButton?.setOnClickListener {
            // With no listener set, the click is ignored, and the dialog is not dismissed here
            // either.
            listener?.rightButtonClick()
        }
    }

    fun setButtonClickListener(listener: ButtonClickListener) {
        this.listener = listener
    }

    /**
     * Before onCreate, contentView is still null, so this call is dropped and the constructor text
     * is shown instead.
     */
    fun setContent(content: String) {
        contentView?.text = content
    }

    fun setButtonText(btn: String) {
        btnRightButton?.text = btn
    }

    interface ButtonClickListener {

        fun rightButtonClick()

    }
}
