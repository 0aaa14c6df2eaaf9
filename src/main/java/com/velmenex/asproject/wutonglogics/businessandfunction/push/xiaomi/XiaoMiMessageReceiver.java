/*
 * Handles Xiaomi push callbacks: pass-through messages are only logged, while notification content
 * is parsed as JSON and dispatched on "pushKind". Arrival reports a "goods" notification through
 * PushUtils.tj. A click sends an in-app "notification_clicked" broadcast for "goods" (with its
 * id), "bidLine" (with the full content) or "couponLine" (with jumpType 101), and reports "goods"
 * again. The JSON comes from getContent() rather than notification extras, and tj gets "1" as its
 * second argument where the JPush receiver passes "0".
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.push.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.businessandfunction.push.PushUtils;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承com.xiaomi.mipush.sdk.PushMessageReceiver类
 */
public class XiaoMiMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "zhefu_push_xiaomi";
    /**
     * 透传
     * @param context
     * @param miPushMessage
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        LogUtils.LogEInfo(TAG, "onReceivePassThroughMessage = " + miPushMessage.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        LogUtils.LogEInfo(TAG, "onNotificationMessageClicked = " + miPushMessage.getContent());
        try {
            // Malformed content raises JSONException, which is caught and printed, so the click
            // then does nothing else.
            JSONObject jsonObject = new JSONObject(miPushMessage.getContent());
            String pushKind = jsonObject.optString("pushKind", "");
            // An unknown or missing pushKind (defaulted to "") falls through every branch without
            // sending a broadcast.
            if (pushKind.equals("goods")) {
                //货源、路线
                String id = jsonObject.optString("goodsID", "");
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent();
                    //发送广播
                    intent.setAction("notification_clicked");
                    // Same action name and package restriction as the JPush receiver, so both
                    // channels produce identical broadcasts for the same pushKind.
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("id", id);
                    MyApplication.getContext().sendBroadcast(intent);
                    //上报是否已读
                    PushUtils.tj("1", "1",id);
                }
            } else if (pushKind.equals("bidLine")) {
                //竞价
                Intent intent = new Intent();
                //发送广播
                intent.setAction("notification_clicked");
                intent.setPackage(context.getPackageName());
                // Forwards the raw content string, not a parsed object.
                intent.putExtra("bidJSON", miPushMessage.getContent());
                MyApplication.getContext().sendBroadcast(intent);
            }else if(pushKind.equals("couponLine")){
                //红包优惠券
                Intent intent = new Intent();
                //发送广播
                intent.setAction("notification_clicked");
                intent.setPackage(context.getPackageName());
                intent.putExtra("jumpType", 101);
                MyApplication.getContext().sendBroadcast(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        LogUtils.LogEInfo(TAG, "onNotificationMessageArrived = " + miPushMessage.getContent());
        try {
            JSONObject jsonObject = new JSONObject(miPushMessage.getContent());
            String pushKind = jsonObject.optString("pushKind", "");
            if (pushKind.equals("goods")) {
                //货源、路线
                String id = jsonObject.optString("goodsID", "");
                // A goods arrival with an empty goodsID is not reported; first tj argument "0"
                // marks arrival, versus "1" on click.
                if (!TextUtils.isEmpty(id)) {
                    //上报是否已读
                    PushUtils.tj("0", "1",id);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
