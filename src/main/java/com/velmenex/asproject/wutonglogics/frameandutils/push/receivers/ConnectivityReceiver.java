/*
 * On a connectivity-change broadcast, starts the push service unless a running service with the
 * compared class name is found or the IsPushNotification preference is off.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.push.receivers;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.velmenex.asproject.wutonglogics.config.PushService;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils;

import java.util.List;

/**
 * 网络环境接收
 *
 */
public class ConnectivityReceiver extends BroadcastReceiver
{
	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
			LogUtils.LogEInfo("receiver","CONNECTIVITY_ACTION");
			boolean isStartService = false;
			// The preference is read from the "pushService" store with a default of true, so push
			// counts as enabled when the setting was never saved.
			boolean isPush  = PreferenceUtils.getPrefBoolean(context, "pushService","IsPushNotification", true);
			ActivityManager myManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<RunningServiceInfo> runningService = myManager
					.getRunningServices(Integer.MAX_VALUE);
			// Scans every running service; the flag is set on any match and is never cleared.
			for (int i = 0; i < runningService.size(); i++) {
				if (runningService
						.get(i).service
						.getClassName().toString()
						.equals("com.velmenex.android.services.PushService")) {
					isStartService = true;
				}
			}

			// 网络连接,启动服务
			if (!isStartService&&isPush) {
				PushService.start(context);
			}
		}
	}
}
