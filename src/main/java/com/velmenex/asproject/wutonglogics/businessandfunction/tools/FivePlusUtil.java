/*
 * Finds the webview of the currently running 5+ app whose frame id equals id, scanning every
 * webview of that app and returning null when none matches.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import java.util.List;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.feature.internal.sdk.SDK;

public class FivePlusUtil {
    public static IWebview getWebview(String id) {
        String appid = SDK.obtainCurrentRunnbingAppId();
        List<IWebview> list = SDK.obtainAllIWebview(appid);
        for (IWebview it : list
                ) {
            if (it.obtainFrameId().equals(id)) {
                return it;
            }
        }
        return null;
    }
}
