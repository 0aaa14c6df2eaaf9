// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebViewClient): the bridge's WebViewClient.
// The page's calls reach the handlers through BridgeWebView.handlerFromPage (the real library's
// yy:// message URLs and their script are not reproduced); a finished page gets the bridge script
// from the assets, as in the real library.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private static final String BRIDGE_JS = "WebViewJavascriptBridge.js";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        BridgeUtil.webViewLoadLocalJs(webView, BRIDGE_JS);
    }
}
