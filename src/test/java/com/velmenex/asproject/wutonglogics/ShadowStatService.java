/*
 * Replaces the listed static methods of StatService with empty bodies, so the app's calls to them
 * return at once and record nothing. Any StatService method not listed still runs the library's
 * own code. A new call in the app needs its own empty entry with the same signature.
 */
package com.velmenex.asproject.wutonglogics;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobstat.StatService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Baidu statistics (an analytics service) under Robolectric: its jar fails the JVM's bytecode
 * verification and it would start threads and upload, so the calls the app makes do nothing.
 * Set for every test in robolectric.properties.
 */
@Implements(StatService.class)
public class ShadowStatService {
    /**
     * Robolectric matches these methods by name and parameter types, so each signature must match
     * the library's exactly or the real method runs instead.
     */
    @Implementation
    protected static void setSessionTimeOut(int seconds) {
    }

    @Implementation
    protected static void setOn(Context context, int flags) {
    }

    @Implementation
    protected static void setLogSenderDelayed(int seconds) {
    }

    @Implementation
    protected static void start(Context context) {
    }

    @Implementation
    protected static void onResume(Activity activity) {
    }

    @Implementation
    protected static void onPause(Activity activity) {
    }

    @Implementation
    protected static void onEvent(Context context, String eventId, String label, int acc) {
    }
}
