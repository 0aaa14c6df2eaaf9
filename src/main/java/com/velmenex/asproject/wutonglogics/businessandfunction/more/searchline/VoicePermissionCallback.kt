/*
 * Connects the permission result to voice input on SearchNewFactoryActivity. On a grant it first
 * opens mIat's dialog, then registers a VoiceResultHandler that reaches the activity through this
 * callback's activity property.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline

import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils

/**
 * Permission callback for voice input; when permission is denied nothing happens, so no dictation
 * dialog is opened.
 */
class VoicePermissionCallback(val activity: SearchNewFactoryActivity) : PermissionUtils.PermissionCallBack {
    override fun permissionChange(granted: Boolean) {
        if (granted) {
            // Inside apply, the receiver is the activity, so mIat resolves on it and the callback
            // itself must be named with a label.
            activity.apply {
                mIat.iatDialog("")
                // The result handler is given this callback, not the activity, so it can reach the
                // activity through it.
                mIat.setSetRestult(VoiceResultHandler(this@VoicePermissionCallback))
            }
        }
    }

}
