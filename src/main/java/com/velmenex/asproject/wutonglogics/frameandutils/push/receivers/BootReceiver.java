/*
 * Starts VelmenexService and the push service on any broadcast delivered to it, each only when
 * ServiceStateChecker reports that service is not running.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.push.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velmenex.asproject.wutonglogics.config.PushService;
import com.velmenex.asproject.wutonglogics.config.VelmenexService;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ServiceStateChecker;

/**
 * 开机启动
 *
 */
public class BootReceiver extends BroadcastReceiver {
	public BootReceiver() {
	}

	// 接收广播
	@Override
	public void onReceive(Context context, Intent intent)
	{
		ServiceStateChecker checker = new ServiceStateChecker(context);
		// Must run before the two is-running queries, because they read the state gathered by this
		// call.
		checker.checkRunningServices();
		if (!checker.isVelmenexServiceRunning()) {
			context.startService(new Intent(context, VelmenexService.class));
		}
		if (!checker.isPushServiceRunning()) {
			PushService.start(context);
		}
	}

}
