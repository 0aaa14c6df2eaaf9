// Stand-in for JPush (cn.jpush.android): the SDK's long-lived push connection service, which the
// app subclasses. No JPush connection exists here: a plain service that does nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
