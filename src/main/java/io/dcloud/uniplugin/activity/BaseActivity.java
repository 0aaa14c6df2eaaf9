/*
 * Gives the video screens the shared base activity plus an empty click handler.
 */
package io.dcloud.uniplugin.activity;

import android.view.View;

/**
 * Base of the video screens: the app's BaseActivity (status bar spacer, loading dialog, app
 * checks) with one click handler, which the layouts' android:onClick="onClick" views call.
 */
public abstract class BaseActivity extends com.velmenex.asproject.wutonglogics.config.BaseActivity implements View.OnClickListener {

    /**
     * This empty default means subclasses only override it when they need it. It must stay public
     * so that layout android:onClick can find it.
     */
    @Override
    public void onClick(View v) {
    }
}
