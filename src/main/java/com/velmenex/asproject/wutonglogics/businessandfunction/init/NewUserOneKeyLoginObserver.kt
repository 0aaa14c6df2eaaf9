/*
 * Starts one-key login when the startup user check reports a new user. Only 0 is skipped;
 * otherwise progress is shown and NewUserPreLoginCallback continues the flow.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init

import androidx.lifecycle.Observer
import com.velmenex.asproject.wutonglogics.frameandutils.utils.JOneKeyLogin

/**
 * 登录事件观察者
 */
internal class NewUserOneKeyLoginObserver(
    private val activity: LoginNewActivity
) : Observer<Int?> {
    override fun onChanged(integer: Int?) {
        // A value of 0 is ignored; null or any other value starts one-key login.
        if (integer != null && integer == 0) return
        activity.showProgressDialog()
        JOneKeyLogin.getInstance().preLogin(NewUserPreLoginCallback(activity))
    }
}
