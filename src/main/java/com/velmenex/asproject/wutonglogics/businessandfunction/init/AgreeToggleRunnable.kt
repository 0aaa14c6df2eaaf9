/*
 * Flips the agreement flag in the login view model and swaps the radio icon to match.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init

import com.velmenex.asproject.wutonglogics.R

/**
 * 切换同意协议状态的Runnable
 */
internal class AgreeToggleRunnable(
    private val activity: LoginNewActivity
) : Runnable {
    override fun run() {
        // Requires checkAgree to already hold a value; postValue applies later, so the icon
        // changes before the flag does.
        if (activity.mViewModel.checkAgree.value!!) {
            activity.mViewModel.checkAgree.postValue(false)
            activity.binding.imgAgree.setImageResource(R.drawable.ic_radio_button_off)
        } else {
            activity.mViewModel.checkAgree.postValue(true)
            activity.binding.imgAgree.setImageResource(R.drawable.ic_radio_button_on)
        }
    }
}
