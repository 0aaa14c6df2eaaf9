/*
 * Gives page script the two timestamps the opening Intent carried, as one JSON string.
 */
package com.example.baselibrary.web

import android.content.Intent
import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * 供页面脚本读取打开页面的耗时（window.sonic）
 */
class SonicJavaScriptInterface(private val sessionClient: SonicSessionClientImpl?, private val intent: Intent) {

    @JavascriptInterface
    fun getPerformance(): String {
        val json = JSONObject()
        // A missing extra yields -1, so a page opened without either extra gets
        // {"clickTime":-1,"loadUrlTime":-1}.
        json.put(PARAM_CLICK_TIME, intent.getLongExtra(PARAM_CLICK_TIME, -1))
        json.put(PARAM_LOAD_URL_TIME, intent.getLongExtra(PARAM_LOAD_URL_TIME, -1))
        return json.toString()
    }

    companion object {
        const val PARAM_CLICK_TIME = "clickTime"
        const val PARAM_LOAD_URL_TIME = "loadUrlTime"
    }
}
