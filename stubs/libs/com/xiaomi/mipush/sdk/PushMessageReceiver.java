// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk): the receiver base whose callbacks the app
// overrides. No MiPush service delivers anything here: it dispatches no broadcasts, and the
// callbacks are plain no-ops for the app to override.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Lacks MiPush's onCommandResult and onReceiveRegisterResult callbacks.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }
}
