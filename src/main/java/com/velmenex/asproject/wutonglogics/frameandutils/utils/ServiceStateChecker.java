/*
 * Records whether two of the app's background services are running by matching class names in the
 * system's running-service list. Call checkRunningServices first: the two getters only report the
 * flags from the most recent check, and they return false before any check has run.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.velmenex.asproject.wutonglogics.config.VelmenexService;

import java.util.List;

/**
 * 检查应用的后台服务是否在运行（开机、存储卡挂载等广播里决定是否启动它们）
 */
public class ServiceStateChecker {

    /**
     * 旧版MQTT推送服务（按类名比较）
     */
    private static final String PUSH_SERVICE = "com.velmenex.asproject.wutonglogics.config.PushService";

    private final Context context;

    private boolean velmenexServiceRunning = false;
    private boolean pushServiceRunning = false;

    public ServiceStateChecker(Context context) {
        this.context = context;
    }

    public void checkRunningServices() {
        // Both flags are cleared first, so a missing ActivityManager, a null list or a stopped
        // service all end as false instead of keeping the previous result.
        velmenexServiceRunning = false;
        pushServiceRunning = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        // Integer.MAX_VALUE asks for every running service, so no size limit can cut off a match.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            String name = info.service.getClassName();
            // The comparison uses fully qualified class names. The push service is matched against
            // the PUSH_SERVICE string, not a class reference.
            if (VelmenexService.class.getName().equals(name)) {
                velmenexServiceRunning = true;
            } else if (PUSH_SERVICE.equals(name)) {
                pushServiceRunning = true;
            }
        }
    }

    public boolean isVelmenexServiceRunning() {
        return velmenexServiceRunning;
    }

    public boolean isPushServiceRunning() {
        return pushServiceRunning;
    }
}
