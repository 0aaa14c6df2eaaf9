/*
 * Handles JPush callbacks: custom messages, registration and connection changes are only logged,
 * while notification extras are parsed as JSON and dispatched on their "pushKind" field. On
 * arrival, a "goods" notification with a goodsID is reported through PushUtils.tj. On opening,
 * "goods", "bidLine" and "couponLine" each send an in-app "notification_clicked" broadcast with
 * different extras, and "goods" is reported again. The Xiaomi receiver repeats this dispatch; it
 * reads the JSON from another place and passes a different second argument to tj.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.push.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.velmenex.asproject.wutonglogics.businessandfunction.push.PushUtils;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 * <p>
 * 集成通知接收类
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "zhefu_push_jiguang";


    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.LogEInfo(TAG, "[onMessage] " + customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        LogUtils.LogEInfo(TAG, "[onNotifyMessageArrived] " + message);
        try {
            JSONObject jsonObject = new JSONObject(message.notificationExtras);
            // optString falls back to an empty string, so a missing pushKind matches no branch and
            // the method just returns; goodsID below behaves the same way.
            String pushKind = jsonObject.optString("pushKind", "");
            if (pushKind.equals("goods")) {
                //货源、路线
                String id = jsonObject.optString("goodsID", "");
                if (!TextUtils.isEmpty(id)) {
                    //上报是否已读
                    PushUtils.tj("0", "0",id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {

        LogUtils.LogEInfo(TAG, "[onNotifyMessageOpened] " + message);
        try {
            JSONObject jsonObject = new JSONObject(message.notificationExtras);
            String pushKind = jsonObject.optString("pushKind", "");
            if (pushKind.equals("goods")) {
                //货源、路线
                String id = jsonObject.optString("goodsID", "");
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent();
                    //发送广播
                    intent.setAction("notification_clicked");
                    // setPackage limits delivery of the broadcast to receivers inside this app's
                    // own package.
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("id", id);
                    MyApplication.getContext().sendBroadcast(intent);
                    PushUtils.tj("1", "0",id);
                }
            } else if (pushKind.equals("bidLine")) {
                //竞价
                Intent intent = new Intent();
                //发送广播
                intent.setAction("notification_clicked");
                intent.setPackage(context.getPackageName());
                // The whole extras JSON string is forwarded unparsed, so whatever handles the
                // broadcast must read the bid data out of it.
                intent.putExtra("bidJSON", message.notificationExtras);
                MyApplication.getContext().sendBroadcast(intent);
            }else if(pushKind.equals("couponLine")){
                //红包优惠券
                Intent intent = new Intent();
                //发送广播
                intent.setAction("notification_clicked");
                intent.setPackage(context.getPackageName());
                // Coupon broadcasts carry only the jump code 101 and no id.
                intent.putExtra("jumpType", 101);
                MyApplication.getContext().sendBroadcast(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegister(Context context, String s) {
        LogUtils.LogEInfo(TAG, "[onRegister] " + s);

    }

    @Override
    public void onConnected(Context context, boolean b) {
        LogUtils.LogEInfo(TAG, "[onConnected] " + b);
    }
}
