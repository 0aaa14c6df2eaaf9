// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk, libammsdk): the factory of API handles.
// Each handle wraps one made by the served WeChat OpenSDK 6.8.0; where WeChat is not installed
// (as under Robolectric) isWXAppInstalled() is false there, so the app tells the user so.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        final com.tencent.mm.opensdk.openapi.IWXAPI api =
                com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId);
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return api.registerApp(id);
            }

            @Override
            public boolean isWXAppInstalled() {
                return api.isWXAppInstalled();
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return api.sendReq(req);
            }
        };
    }
}
