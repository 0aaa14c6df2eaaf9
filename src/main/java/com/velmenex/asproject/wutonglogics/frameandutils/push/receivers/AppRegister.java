/*
 * Each time this receiver gets a broadcast, it builds a new IWXAPI for the receiving context with
 * a null app id, then registers the fixed app id string on it.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.push.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 收到广播时向微信注册 app
 */

public class AppRegister extends BroadcastReceiver {

  @Override public void onReceive(Context context, Intent intent) {
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
    msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
  }
}
