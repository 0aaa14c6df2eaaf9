// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebView): a WebView that keeps named native
// handlers for the page. handlerFromPage stands in for the page's
// WebViewJavascriptBridge.callHandler(name, data, callback).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) handlers.put(handlerName, handler);
    }

    /**
     * The page calls the handler registered under handlerName with data; the handler's answer goes
     * to responseCallback (may be null). False when no handler has that name.
     */
    public boolean handlerFromPage(String handlerName, String data, CallBackFunction responseCallback) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) return false;
        handler.handler(data, responseCallback != null ? responseCallback : response -> { });
        return true;
    }
}
