// Stand-in for the DCloud 5+ / uni-app runtime (io.dcloud): the entry that hosts the runtime in an
// activity. There is no DCloud runtime here: the core never starts (the status listener is never
// called), no web app runs, and no activity event is taken over.
package io.dcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.feature.internal.sdk.SDK;

public class EntryProxy {

    public static EntryProxy init(Activity activity, ICore.ICoreStatusListener listener) {
        return new EntryProxy();
    }

    public void onCreate(Activity activity, Bundle savedInstanceState, SDK.IntegratedMode mode, IOnCreateSplashView splashView) {
    }

    public void onResume(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onStop(Activity activity) {
    }

    /** Passes an activity event to the runtime; returns whether it was handled: never here. */
    public boolean onActivityExecute(Activity activity, ISysEventListener.SysEventType type, Object args) {
        return false;
    }

    public void onConfigurationChanged(Activity activity, int orientation) {
    }
}
