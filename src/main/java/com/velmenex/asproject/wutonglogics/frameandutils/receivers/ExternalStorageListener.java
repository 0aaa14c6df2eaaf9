/*
 * On media-mounted or scanner-finished broadcasts, starts VelmenexService if the checker reports
 * it is not running. Only in that case does it also start the push service, if that is not running
 * either. When VelmenexService is already running, nothing is started.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velmenex.asproject.wutonglogics.config.PushService;
import com.velmenex.asproject.wutonglogics.config.VelmenexService;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ServiceStateChecker;

/**
 * 磁盘扫描完成，磁盘是否被安装接收
 *
 */
public class ExternalStorageListener extends BroadcastReceiver {
	// 接收广播
	@Override
	public void onReceive(Context context, Intent intent) {
		// Running state is read once, before the action is checked, so both branches use the same
		// snapshot.
		ServiceStateChecker checker = new ServiceStateChecker(context);
		checker.checkRunningServices();
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
			// 外部存储被装载
			if (!checker.isVelmenexServiceRunning()) {
				context.startService(new Intent(context, VelmenexService.class));
				// The push check is nested inside the VelmenexService check, so it is skipped
				// whenever VelmenexService was found running.
				if (!checker.isPushServiceRunning()) {
					PushService.start(context);
				}
			}

		} else {
			if (action.equals(Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
				// 媒体扫描完成
				if (!checker.isVelmenexServiceRunning()) {
					context.startService(new Intent(context, VelmenexService.class));
					if (!checker.isPushServiceRunning()) {
						PushService.start(context);
					}
				}
			}
		}
	}

}
