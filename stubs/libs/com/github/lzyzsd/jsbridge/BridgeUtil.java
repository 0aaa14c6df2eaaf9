// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeUtil): injects a script from the app's assets.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class BridgeUtil {
    /** Runs the asset file's script in the page; does nothing when the asset is missing. */
    public static void webViewLoadLocalJs(WebView view, String path) {
        String script;
        try (InputStream in = view.getContext().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            script = out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return;
        }
        view.loadUrl("javascript:" + script);
    }
}
