/*
 * Tracks live activities in creation order so code outside them can find the top page, check
 * whether the main page exists, or close everything. BaseActivity pushes in onCreate and pops in
 * onDestroy; if either call is missed the stack goes stale.
 */
package com.velmenex.asproject.wutonglogics.config

import android.app.Activity
import java.util.Stack

/**
 * Activity栈管理：BaseActivity 在 onCreate 入栈、onDestroy 出栈
 */
object WTActivityManager {

    private val activityStack = Stack<Activity>()

    fun pushOneActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun popOneActivity(activity: Activity) {
        // Removes by equality rather than position, so the call also works when the activity is
        // not on top.
        activityStack.remove(activity)
    }

    /**
     * 栈顶（最近打开）的Activity，栈空时为null
     */
    fun currentActivity(): Activity? {
        return if (activityStack.isEmpty()) null else activityStack.lastElement()
    }

    /**
     * 结束所有Activity
     */
    fun finishAllActivity() {
        // 先复制再结束，onDestroy 出栈时不会改动正在遍历的栈
        val all = ArrayList(activityStack)
        // The stack is cleared before finishing, so later pops in onDestroy find nothing to
        // remove.
        activityStack.clear()
        for (activity in all) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

    /**
     * 主页面是否还在栈中（按类名判断，不依赖页面类）
     */
    fun existMain(): Boolean {
        for (activity in activityStack) {
            // Matches only the simple name, so an activity called MainActivity in any package
            // counts.
            if (activity.javaClass.simpleName == "MainActivity" && !activity.isFinishing) {
                return true
            }
        }
        return false
    }
}
