/*
 * Handles the result of the account-type check started by LoginNewActivity's getCode or login,
 * always dismissing the progress dialog first. The activity's checkType says which flow asked. The
 * chosen branch either opens slide verification, prompts registration, offers the other app or
 * focuses the password field. It writes newUserRegister on the view model, which login and
 * onActivityResult later read to choose registration over plain mobile login.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init

import androidx.lifecycle.Observer
import com.velmenex.asproject.wutonglogics.entity.bean.LoginCheckBean
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT

/**
 * 登录检查观察者
 */
internal class LoginCheckObserver(
    private val activity: LoginNewActivity
) : Observer<LoginCheckBean> {
    override fun onChanged(bean: LoginCheckBean) {
        // 登录检查，隐藏progress
        activity.dismissProgressDialog()

        // Branches are checked in order: any error message wins before the user-type comparison is
        // made.
        when {
            // 请求错误
            !TextUtilWT.isEmpty(bean.errorMsg) -> {
                // A failed check does not stop the flow: slide verification still opens under the
                // current checkType.
                activity.goAliActivity(activity.checkType)
            }
            // 与当前登录身份不一致
            bean.userType != activity.USER_TYPE -> {
                // Unregistered users are split by which login tab is checked; a registered user of
                // another type gets the selection dialog.
                if (!bean.isHasRegistered && activity.binding.rbLoginMobile.isChecked) {
                    // 未注册并且是手机号登录，直接认证并进入
                    activity.mViewModel.newUserRegister.postValue(true)
                    // The posted true makes onActivityResult request a registration code and fetch
                    // the location. It also makes login submit a registration, which then needs an
                    // area.
                    activity.goAliActivity(activity.checkType)
                } else if (!bean.isHasRegistered && activity.binding.rbLoginUsername.isChecked) {
                    // 未注册并且是密码登录，提示进入
                    val tips: String = if (activity.checkPhone(activity.binding.etLoginUsername.text.toString().trim())) {
                        "您的手机号未注册"
                    } else {
                        "您尚未注册\n注册后查看更多货源信息"
                    }
                    // The trimmed username decides the wording: a valid phone number gets the
                    // phone-specific tip.
                    activity.runOnUiThread(ShowRegisterDialogRunnable(activity, tips))
                } else {
                    // 其它身份,弹窗
                    activity.showSelectDialog(bean.userType)
                }
            }

            else -> {
                // Clears the new-user flag when the checked type matches the current identity.
                activity.mViewModel.newUserRegister.postValue(false)
                /*
                 * 密码登录和手机号登录且身份与检查的身份是一致
                 */
                if (activity.checkType == activity.ALI_BY_PHONE) {
                    // 手机号登录
                    activity.goAliActivity(activity.checkType)
                } else {
                    // 密码登录, 自动聚焦密码框
                    activity.binding.etLoginPassword.postDelayed(FocusPasswordRunnable(activity), 100)
                }
            }
        }
    }
}
