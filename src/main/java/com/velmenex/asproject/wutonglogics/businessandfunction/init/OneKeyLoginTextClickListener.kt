/*
 * Starts one-key login from the text link. Progress is shown before pre-login, and
 * OneKeyLoginTextPreLoginCallback later dismisses it on every outcome.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init

import android.view.View
import com.velmenex.asproject.wutonglogics.frameandutils.utils.JOneKeyLogin

/**
 * 一键登录点击监听器
 */
internal class OneKeyLoginTextClickListener(
    private val activity: LoginNewActivity
) : View.OnClickListener {
    /**
     * Same flow as the other one-key button, but routed through OneKeyLoginTextPreLoginCallback.
     */
    override fun onClick(view: View) {
        activity.showProgressDialog()
        JOneKeyLogin.getInstance().preLogin(OneKeyLoginTextPreLoginCallback( activity))
    }
}
