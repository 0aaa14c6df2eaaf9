/*
 * Span over the whole agreement text in LoginNewActivity. A tap posts AgreeToggleRunnable to the
 * UI thread, while the higher-priority title spans take taps on the agreement names.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 协议点击事件
 */
class AgreeToggleSpan(
    private val activity: LoginNewActivity
) : ClickableSpan() {

    /**
     * Toggles agreement when the protocol text is clicked.
     */
    override fun onClick(widget: View) {
        activity.runOnUiThread(AgreeToggleRunnable(activity))
    }

    override fun updateDrawState(ds: TextPaint) {
        // Keeps the link style but drops the underline.
        ds.isUnderlineText = false
    }
}
