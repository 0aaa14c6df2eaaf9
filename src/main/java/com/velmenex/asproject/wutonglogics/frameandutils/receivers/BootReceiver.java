/*
 * Starts VelmenexService and the push service on any broadcast delivered to it, each only when
 * ServiceStateChecker, refreshed first, reports it is not running.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velmenex.asproject.wutonglogics.config.PushService;
import com.velmenex.asproject.wutonglogics.config.VelmenexService;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ServiceStateChecker;

/**
 * 系统启动
 *
 */
public class BootReceiver extends BroadcastReceiver {

	// 接收广播
	@Override
	public void onReceive(Context context, Intent intent) {
		ServiceStateChecker checker = new ServiceStateChecker(context);
		checker.checkRunningServices();
		// Each service is checked on its own, so one can be started while the other is already
		// running.
		if (!checker.isVelmenexServiceRunning()) {
			context.startService(new Intent(context, VelmenexService.class));
		}
		if (!checker.isPushServiceRunning()) {
			PushService.start(context);
		}
	}

}
