/*
 * A shared touch listener that always returns false, so each event still reaches the view's normal
 * handling.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init

import android.view.MotionEvent
import android.view.View

/**
 * 空触摸监听器
 */
internal object PassThroughTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = false
}
