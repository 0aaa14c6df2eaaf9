/*
 * Adds nothing to its parent dialog: the only constructor passes the context on, so all behaviour
 * comes from the parent.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.content.Context;

/**
 * Spinner shown by the app's screens while they wait for the server (BaseActivity's progress
 * dialog); it is the video module's loading dialog.
 */
public class LoadingDialog extends io.dcloud.uniplugin.popup.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
