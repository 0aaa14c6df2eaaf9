// Stand-in for Huawei HMS Push Kit (com.huawei.hms.push): the push service the app subclasses.
// No HMS core delivers tokens or messages here: a plain service whose callbacks do nothing.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
