/*
 * Continues the new-user one-key login after pre-login. Success requests authorisation, and the
 * token goes to jOneClickLogin, whose JSON result LoginNewActivity turns into a name/password
 * login.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init

import com.velmenex.asproject.wutonglogics.frameandutils.utils.JOneKeyLogin

/**
 * 预登录回调
 */
class NewUserPreLoginCallback(
    private val activity: LoginNewActivity
) : JOneKeyLogin.PreLoginCallback() {

    /**
     * Each outcome must dismiss the progress dialog shown by NewUserOneKeyLoginObserver.
     */
    override fun onPreLoginSuccess() {
        // 预登录成功, 直接请求授权
        JOneKeyLogin.getInstance().loginAuth(object : JOneKeyLogin.LoginCallback {
            override fun onLoginSuccess(token: String) {
                activity.dismissProgressDialog()
                // The token is handed to the view model only after the dialog is dismissed.
                activity.mViewModel.jOneClickLogin(token)
            }

            override fun onLoginFail() {
                activity.dismissProgressDialog()
            }
        })
    }

    /**
     * A pre-login failure ends the flow here, with no authorisation attempt and no message.
     */
    override fun onPreLoginFail() {
        activity.dismissProgressDialog()
    }
}
