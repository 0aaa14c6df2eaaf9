// Stand-in for the DCloud 5+ runtime (io.dcloud.common.util): its shared settings; the status bar
// colour is -111111 until the host records it.
package io.dcloud.common.util;

public class BaseInfo {
    public static int mDeStatusBarBackground = -111111;
}
