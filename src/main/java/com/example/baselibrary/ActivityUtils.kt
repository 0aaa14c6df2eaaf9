/*
 * Reports whether an activity is null, finishing or, on API 17 and later, destroyed.
 */
package com.example.baselibrary

import android.app.Activity
import android.os.Build

object ActivityUtils {

    fun isDestroy(mActivity: Activity?): Boolean {
        return mActivity == null || mActivity.isFinishing || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed
    }
}
