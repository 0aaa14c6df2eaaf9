/*
 * Receives HMS push callbacks: a refreshed token is saved to preferences, and incoming messages
 * are only logged, with a non-empty data payload also routed through startNewJobProcess, which
 * itself only logs.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.push.huawei;

import com.huawei.hms.push.RemoteMessage;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.frameandutils.push.PreferenceUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.LogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

/**
 * 实现huawei的推送服务
 */
public class HmsMessageService extends com.huawei.hms.push.HmsMessageService {

    private static final String TAG = "zhefu_huawei_msg";

    /**
     * 刷新token
     *
     * @param token token
     */
    @Override
    public void onNewToken(String token) {
        LogUtils.LogEInfo(TAG, "Refreshed token: " + token);

        // Empty tokens are skipped, so a blank refresh never overwrites a stored token; the same
        // "huawei_token" string is passed as both the preference name and the key.
        if (!TextUtilWT.isEmpty(token)) {
            PreferenceUtils.setPrefString(MyApplication.getContext(), "huawei_token", "huawei_token", token);

        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        LogUtils.LogEInfo(TAG, "onMessageReceived is called");

        // The data payload and the notification are checked independently, so a message carrying
        // both is logged by both branches.
        if (remoteMessage.getData().length() > 0) {
            LogUtils.LogEInfo(TAG, "Message data payload: " + remoteMessage.getData());
            startNewJobProcess();
        }

        if (remoteMessage.getNotification() != null) {
            LogUtils.LogEInfo(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    private void startNewJobProcess() {
        LogUtils.LogEInfo(TAG, "Start new job processing.");
    }

    private void processNow() {

        LogUtils.LogEInfo(TAG, "Processing now.");
    }

}
