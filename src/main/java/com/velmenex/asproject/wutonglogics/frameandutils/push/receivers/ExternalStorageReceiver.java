/*
 * Starts the push service after external storage is mounted or the media scan finishes. Both
 * actions use the same conditions: no running service matches the compared name and the
 * IsPushNotification preference is on (default true). Any other action starts nothing.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.push.receivers;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velmenex.asproject.wutonglogics.config.PushService;
import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils;

import java.util.List;

/**
 * 磁盘扫描完成，磁盘是否被安装接收
 *
 */
public class ExternalStorageReceiver extends BroadcastReceiver {
	public ExternalStorageReceiver() {
	}
	// 接收广播
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		boolean isStartService = false;
		boolean isPush  = PreferenceUtils.getPrefBoolean(context, "pushService","IsPushNotification", true);

		ActivityManager myManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningServiceInfo> runningService = myManager
				.getRunningServices(Integer.MAX_VALUE);
		// The running-service list and the preference are read before the action is checked, so
		// both branches use the same values.
		for (int i = 0; i < runningService.size(); i++) {
			if (runningService
					.get(i).service
					.getClassName().toString()
					.equals("com.velmenex.asproject.wutonglogics.frameandutils.push.services")) {
				isStartService = true;
			}
		}
		if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
			// 外部存储被装载
			if (!isStartService&&isPush) {
				PushService.start(context);
			}

		} else {
			// Reached only for actions other than ACTION_MEDIA_MOUNTED; any action that is not the
			// scanner-finished one ends here with no effect.
			if (action.equals(Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
				// 媒体扫描完成
				if (!isStartService&&isPush) {
					PushService.start(context);
				}
			}
		}
	}

}
