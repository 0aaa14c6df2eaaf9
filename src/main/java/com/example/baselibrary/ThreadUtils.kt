/*
 * Tells whether the calling thread is main by comparing only its name with "main".
 */
package com.example.baselibrary

import android.text.TextUtils

class ThreadUtils {
    companion object {
        fun isMainThread(): Boolean {
            return TextUtils.equals(getThreadName(), "main")
        }

        private fun getThreadName(): String {
            var thread = Thread.currentThread()
            return thread.name
        }
    }
}
