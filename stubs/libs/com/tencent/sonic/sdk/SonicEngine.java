// Stand-in for VasSonic (com.tencent.sonic.sdk), Tencent's web page cache/preload engine.
// There is no Sonic runtime here: the engine exists without createInstance, and it makes no
// sessions, so callers load their pages straight into the WebView (their null branch).
package com.tencent.sonic.sdk;

public class SonicEngine {
    private static final SonicEngine INSTANCE = new SonicEngine();

    /**
     * Never fails; VasSonic's throws IllegalStateException before createInstance runs.
     */
    public static SonicEngine getInstance() {
        return INSTANCE;
    }

    /** Returns null: no session is made, nothing is cached or preloaded. */
    public SonicSession createSession(String url, SonicSessionConfig config) {
        return null;
    }
}
