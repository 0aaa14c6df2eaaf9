/*
 * Applies the same SSL behaviour to the X5 WebView classes: on a certificate error the handler is
 * cancelled, so the page does not load.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils.https;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 内核网页的 WebViewClient：证书有问题的 https 页面不继续加载
 */
public class BasicWebViewClientExX5 extends WebViewClient {

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
