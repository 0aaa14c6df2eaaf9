/*
 * Second half of the icon's one-key login. The token passed to jOneClickLogin comes back as JSON,
 * and LoginNewActivity turns that into a name/password login, which shows its own progress dialog.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init

import com.velmenex.asproject.wutonglogics.frameandutils.utils.JOneKeyLogin

/**
 * 一键登录预登录回调
 */
class OneKeyLoginIconPreLoginCallback(
    private val activity: LoginNewActivity
) : JOneKeyLogin.PreLoginCallback() {
    /**
     * Authorisation is requested only after pre-login succeeds; a token hands off to the view
     * model.
     */
    override fun onPreLoginSuccess() {
        JOneKeyLogin.getInstance().loginAuth(object : JOneKeyLogin.LoginCallback {
            override fun onLoginSuccess(token: String) {
                activity.dismissProgressDialog()
                activity.mViewModel.jOneClickLogin(token)
            }

            // Failure only hides the progress dialog; no message is shown.
            override fun onLoginFail() {
                activity.dismissProgressDialog()
            }
        })
    }

    /**
     * A pre-login failure skips authorisation entirely and shows no message.
     */
    override fun onPreLoginFail() {
        activity.dismissProgressDialog()
    }
}
