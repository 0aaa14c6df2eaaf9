/*
 * Starts one-key login from the icon: the progress dialog appears first, then pre-login runs, and
 * OneKeyLoginIconPreLoginCallback carries the flow on to authorisation.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init

import android.view.View
import com.velmenex.asproject.wutonglogics.frameandutils.utils.JOneKeyLogin

/**
 * 一键登录点击监听器
 */
internal class OneKeyLoginIconClickListener(
    private val activity: LoginNewActivity
) : View.OnClickListener {
    /**
     * Shows progress before pre-login; every callback path in OneKeyLoginIconPreLoginCallback
     * dismisses it.
     */
    override fun onClick(view: View) {
        activity.showProgressDialog()
        JOneKeyLogin.getInstance().preLogin(OneKeyLoginIconPreLoginCallback(activity))
    }
}
