// Stand-in for the DCloud 5+ runtime (io.dcloud.common.DHInterface): one webview of a web app.
package io.dcloud.common.DHInterface;

import android.webkit.WebView;

public interface IWebview {
    IApp obtainApp();

    String obtainFrameId();

    WebView obtainWebview();
}
