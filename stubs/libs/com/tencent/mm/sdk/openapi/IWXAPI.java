// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk, libammsdk): the API handle.
// The calls are handed on to the served WeChat OpenSDK 6.8.0 (com.tencent.mm.opensdk).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Lacks the legacy handleIntent, openWXApp and unregisterApp.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** True when the installed WeChat is new enough for payments. */
    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
