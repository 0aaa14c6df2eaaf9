/*
 * Opens a dialog with the given message that offers one-tap registration. Confirming switches the
 * login form to mobile mode and focuses the username field.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init

import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils

/**
 * 显示注册弹窗的Runnable
 */
internal class ShowRegisterDialogRunnable(
    private val activity: LoginNewActivity,
    private val msg: String
) : Runnable {
    override fun run() {
        DialogUtils.showDialog(
            activity,
            "",
            msg,
            "取消",
            "一键注册登录",
            1,
            object : DialogUtils.CallBack {
                override fun onClickListener(confirm: Boolean) {
                    // Cancelling does nothing here. Confirming checks the mobile radio button,
                    // moves focus to the username field, and then calls the activity's
                    // dismissDialog.
                    if (confirm) {
                        activity.binding.rbLoginMobile.isChecked = true
                        activity.binding.etLoginUsername.requestFocus()
                        activity.dismissDialog()
                    }
                }
            }
        )
    }
}
