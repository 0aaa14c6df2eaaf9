/*
 * Continues the text link's one-key login. Progress is dismissed before the token reaches the view
 * model, because the name/password login that follows from jOneClickLoginResult shows its own
 * dialog.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init

import com.velmenex.asproject.wutonglogics.frameandutils.utils.JOneKeyLogin

/**
 * 一键登录预登录回调
 */
class OneKeyLoginTextPreLoginCallback(
    private val activity: LoginNewActivity
) : JOneKeyLogin.PreLoginCallback() {
    /**
     * Same sequence as OneKeyLoginIconPreLoginCallback: pre-login, then authorisation, then the
     * token goes to jOneClickLogin.
     */
    override fun onPreLoginSuccess() {
        JOneKeyLogin.getInstance().loginAuth(object : JOneKeyLogin.LoginCallback {
            override fun onLoginSuccess(token: String) {
                activity.dismissProgressDialog()
                activity.mViewModel.jOneClickLogin(token)
            }

            // Every exit path dismisses the progress dialog shown before pre-login.
            override fun onLoginFail() {
                activity.dismissProgressDialog()
            }
        }
        )
    }

    /**
     * A pre-login failure ends the flow without authorisation and without a message.
     */
    override fun onPreLoginFail() {
        activity.dismissProgressDialog()
    }
}
