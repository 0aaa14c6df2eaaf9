/*
 * Declares an Activity's lifecycle, configuration, memory and key-event callbacks as plain
 * methods, with onInit receiving the Activity itself, so the implementation behind the bridge can
 * run the page without being an Activity. Calls arrive in the order the hosting Activity receives
 * them.
 */
package com.ak.torch.common.bridge;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The landing page as the core implements it: TorchActivity hands each of its lifecycle calls
 * to this object.
 */
public interface ActivityBridge {

    void onInit(Activity activity);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    void onLowMemory();

    void onTrimMemory(int level);

    boolean dispatchKeyEvent(KeyEvent event);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);
}
