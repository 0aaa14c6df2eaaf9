/*
 * After an ACTION_PACKAGE_RESTARTED broadcast, starts VelmenexService and the push service, each
 * only when the freshly refreshed ServiceStateChecker reports it is not running.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velmenex.asproject.wutonglogics.config.PushService;
import com.velmenex.asproject.wutonglogics.config.VelmenexService;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ServiceStateChecker;

/**
 * Package被重新启动时广播接收
 *
 */
public class PackageReceiver extends BroadcastReceiver {

	// 接收广播
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_PACKAGE_RESTARTED.equals(action)) {
			ServiceStateChecker checker = new ServiceStateChecker(context);
			checker.checkRunningServices();
			if (!checker.isVelmenexServiceRunning()) {
				context.startService(new Intent(context, VelmenexService.class));
			}
			// Checked on its own, unlike the nested check in ExternalStorageListener, so the push
			// service starts even when VelmenexService is already running.
			if (!checker.isPushServiceRunning()) {
				PushService.start(context);
			}

		}
	}
}
