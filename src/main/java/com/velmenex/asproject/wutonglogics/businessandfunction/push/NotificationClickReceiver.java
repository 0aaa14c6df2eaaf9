/*
 * Routes a tapped notification by its extras, checked in order: a non-empty id wins over bidJSON,
 * and bidJSON over jumpType, so an intent carrying several opens only the first match, and one
 * with none opens nothing. Every start from the receiver's context adds FLAG_ACTIVITY_NEW_TASK,
 * since that context is not an activity.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velmenex.asproject.wutonglogics.businessandfunction.init.LoadingActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.bidding.BidDetailActivity;
import com.velmenex.asproject.wutonglogics.config.WTActivityManager;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;

/**
 * 点击推送通知：接收极光、小米接收器发出的 "notification_clicked" 广播并打开对应页面。
 * id（货源）交给启动页按 push_goods_id 打开货源详情；bidJSON（竞价）打开竞价详情；
 * jumpType 101（红包优惠券）打开优惠券页。
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra("id");
        String bidJSON = intent.getStringExtra("bidJSON");
        if (!TextUtils.isEmpty(id)) {
            Intent loading = new Intent(context, LoadingActivity.class);
            loading.putExtra("push_goods_id", id);
            loading.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(loading);
        } else if (!TextUtils.isEmpty(bidJSON)) {
            Intent bid = new Intent(context, BidDetailActivity.class);
            bid.putExtra("bidJSON", bidJSON);
            bid.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(bid);
        } else if (intent.getIntExtra("jumpType", 0) == 101) {
            Activity current = WTActivityManager.INSTANCE.currentActivity();
            if (current != null) {
                // With an activity in front, the coupon page opens from it; otherwise the app is
                // only started through LoadingActivity, with no extra naming the coupon page.
                ActivityUtils.startCoupon(current);
            } else {
                Intent loading = new Intent(context, LoadingActivity.class);
                loading.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(loading);
            }
        }
    }
}
