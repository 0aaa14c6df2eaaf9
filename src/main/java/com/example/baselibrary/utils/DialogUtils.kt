package com.example.baselibrary.utils

import android.content.Context
import com.example.baselibrary.dialog.DialogCommon
import com.example.baselibrary.dialog.DialogWithSingleButton

/**
 * dialog工具类
 */
object DialogUtils {

    /**
     * 有两个按钮的dialog
     * @param context context
     * @param title 标题
     * @param content 内容
     * @param btnLeft 左侧按钮
     * @param btnRight 右侧按钮
     * @param style 样式
     * @param listener 回调监听
     */
    fun show(
        context: Context,
        title: String,
        content: String,
        btnLeft: String,
        btnRight: String,
        style: Int,
        listener: DialogCommon.ButtonDialogListener
    ) {

        // Each call builds and shows a new dialog and keeps no reference to it, so callers react
        // through the listener only.
        DialogCommon(context, title, content, btnLeft, btnRight, style, listener).show()

    }

    /**
     * 单个按钮的弹窗
     * @param context context
     * @param title 标题
     * @param content 内容
     * @param btn 按钮文本
     * @param listener 回调监听
     */
    fun show(
        context: Context,
        title: String,
        content: String,
        btn: String,
        listener: DialogWithSingleButton.SingleButtonDialogListener
    ) {

        // Single-button version of the above; the listener is the only hook into the click.
        DialogWithSingleButton(context, title, content, btn, listener).show()

    }


}
