/*
 * Shows the soft keyboard for the login activity's password field when run.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init

import com.velmenex.asproject.wutonglogics.frameandutils.utils.KeyboardUtils

/**
 * 为密码框弹出键盘的Runnable
 */
internal class FocusPasswordRunnable(
    private val activity: LoginNewActivity
) : Runnable {
    override fun run() {
        KeyboardUtils.show(activity.binding.etLoginPassword)
    }
}
