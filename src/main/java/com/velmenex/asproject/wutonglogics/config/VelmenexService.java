/*
 * An unbound service that keeps the process running in the background. It does no work of its own.
 */
package com.velmenex.asproject.wutonglogics.config;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 应用的常驻后台服务：主页面、开机和存储卡广播启动它，使应用在后台保持可接收推送的进程；
 * 推送本身由推送SDK的服务处理
 */
public class VelmenexService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }
}
