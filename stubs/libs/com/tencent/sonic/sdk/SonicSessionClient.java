// Stand-in for VasSonic (com.tencent.sonic.sdk): the WebView side of a session, extended by the
// app's SonicSessionClientImpl. With no Sonic cache, it serves no resources of its own.
package com.tencent.sonic.sdk;

public abstract class SonicSessionClient {

    /** The WebView is ready for the session's page; nothing is held back here. */
    public void clientReady() {
    }

    public void pageFinish(String url) {
    }

    /** Returns null, so the WebView loads the resource itself. */
    public Object requestResource(String url) {
        return null;
    }
}
