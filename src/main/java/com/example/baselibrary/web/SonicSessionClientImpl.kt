/*
 * Holds the WebView that a session talks to; it is null until bindWebView, the only way to set it
 * from outside.
 */
package com.example.baselibrary.web

import com.tencent.smtt.sdk.WebView
import com.tencent.sonic.sdk.SonicSessionClient

/**
 * Sonic 会话与页面 WebView 之间的连接
 */
class SonicSessionClientImpl : SonicSessionClient() {

    var webView: WebView? = null
        private set

    fun bindWebView(webView: WebView) {
        this.webView = webView
    }
}
