/*
 * A WebViewClient for JsBridge web views. It keeps the bridge handling inherited from
 * BridgeWebViewClient and cancels any page load whose SSL certificate fails validation.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils.https;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * 带 JsBridge 的网页的 WebViewClient：证书有问题的 https 页面不继续加载
 */
public class BasicWebViewBridgeClientEx extends BridgeWebViewClient {

    public BasicWebViewBridgeClientEx(BridgeWebView webView) {
        super(webView);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // cancel stops the request instead of proceeding. super is not called, so the parent class
        // does no handling of SSL errors.
        handler.cancel();
    }
}
