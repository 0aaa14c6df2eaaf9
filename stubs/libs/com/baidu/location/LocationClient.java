// Stand-in for the Baidu Location SDK (com.baidu.location.LocationClient). There is no positioning
// device here: a location is reported only after a test has set one with setTestLocation; then
// start() and requestLocation() deliver it (from the main looper) to the registered listeners.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private static BDLocation testLocation;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    /**
     * The context is ignored here.
     */
    public LocationClient(Context context) {
    }

    /** The position every client reports from now on (null: none, nothing is reported). */
    public static void setTestLocation(BDLocation location) {
        testLocation = location;
    }

    /**
     * Kept but never read, so a scan span that would make the SDK repeat its reports has no
     * effect: each start or request delivers once.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) return 1;
        deliver();
        return 0;
    }

    private void deliver() {
        final BDLocation location = testLocation;
        if (location == null) return;
        handler.post(() -> {
            if (!started) return;
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }
}
