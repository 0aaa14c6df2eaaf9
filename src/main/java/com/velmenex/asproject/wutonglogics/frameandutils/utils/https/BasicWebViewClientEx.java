/*
 * A plain WebViewClient with one change: an SSL certificate error cancels the load instead of
 * continuing.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils.https;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 应用内网页的 WebViewClient：证书有问题的 https 页面不继续加载
 */
public class BasicWebViewClientEx extends WebViewClient {

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
