// Stand-in for VasSonic (com.tencent.sonic.sdk): the per-session settings (none are used here).
package com.tencent.sonic.sdk;

public class SonicSessionConfig {

    public static class Builder {
        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
