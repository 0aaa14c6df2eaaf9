// Stand-in for the legacy WeChat SDK (com.tencent.mm.sdk, libammsdk): the payment request.
// It is the served OpenSDK 6.8.0 request (same public fields appId, partnerId, prepayId,
// packageValue, nonceStr, timeStamp, sign), so it can be sent through the OpenSDK.
package com.tencent.mm.sdk.modelpay;

public class PayReq extends com.tencent.mm.opensdk.modelpay.PayReq {
}
