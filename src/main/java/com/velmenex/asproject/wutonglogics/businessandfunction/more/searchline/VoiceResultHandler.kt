/*
 * Sends the outcome of each dictation to the activity's view model: errors go to voiceError, and
 * text goes to checkVoice.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more.searchline

import com.velmenex.asproject.wutonglogics.frameandutils.iat.Iat

/**
 * Hands recognition results to the view model; failure posts to voiceError so the activity closes
 * the dialog and shows the message.
 */
class VoiceResultHandler internal constructor(val permissionCallback: VoicePermissionCallback) : Iat.setResult {
    override fun failed(iatError: String?) {
        // postValue can be called from any thread and delivers on the main thread; if several
        // errors come before delivery, only the last one reaches observers.
        permissionCallback.activity.mViewModel.voiceError.postValue(iatError)
    }

    /**
     * Parsing is left to checkVoice, whose outcome reaches the activity through voiceSuccess.
     */
    override fun succeed(result: String?) {
        permissionCallback.activity.mViewModel.checkVoice(result)
    }

}
