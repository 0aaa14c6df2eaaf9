/*
 * On each broadcast it checks the running services and starts PushService again when it is absent.
 * A fresh checker is made per broadcast, and checkRunningServices must run before
 * isPushServiceRunning is read.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.push.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velmenex.asproject.wutonglogics.config.PushService;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ServiceStateChecker;

/**
 * Registered by PushService for the minute tick: starts PushService again if it is no longer
 * running.
 */
public class CheckServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceStateChecker checker = new ServiceStateChecker(context);
        checker.checkRunningServices();
        if (!checker.isPushServiceRunning()) {
            PushService.start(context);
        }
    }
}
