/*
 * Drives startup of an embedded 5+ web app through io.dcloud SDK callbacks. When the core is ready
 * the SDK is initialized with all features. When core init ends, the app at /apps/invoiceLogis is
 * started, and its state callback adds the app's main view to mRootView, hidden, and shows or
 * dismisses a progress dialog. This object is also passed as the splash handler, and onCloseSplash
 * makes the main view visible, relying on app having been set by onCoreInitEnd.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.feature.internal.sdk.SDK;

public class FivePlusListener implements ICore.ICoreStatusListener, IOnCreateSplashView {
    Activity activity = null;
    ViewGroup mRootView = null;
    IApp app = null;
    View splashView = null;
    ProgressDialog pd = null;

    public FivePlusListener(Activity act, ViewGroup root) {
        this.activity = act;
        this.mRootView = root;
    }

    @Override
    public void onCoreReady(ICore core) {
        SDK.initSDK(core);
        SDK.requestAllFeature();
    }

    @Override
    public void onCoreInitEnd(ICore coreHandler) {
        // this is passed as the IOnCreateSplashView for the started app.
        app = SDK.startWebApp(activity, "/apps/invoiceLogis", null, new IWebviewStateListener() {

            @Override
            public Object onCallBack(int pType, Object pArgs) {
                switch (pType) {
                    case -1:
                        // Attach the web app's main view, hidden until the splash closes
                        IWebview webview = (IWebview) pArgs;
                        View rootView = webview.obtainApp().obtainWebAppRootView().obtainMainView();
                        rootView.setVisibility(View.INVISIBLE);
                        // Index 0 puts the web view first among mRootView's children, beneath
                        // views already added.
                        mRootView.addView(rootView, 0);
                        break;
                    case 0:
                        // pType 0 opens a progress dialog with empty title and message; pType 1
                        // dismisses it and clears pd so it is not dismissed twice.
                        pd = ProgressDialog.show(activity, "", "");
                        break;
                    case 1:
                        if (pd != null) {
                            pd.dismiss();
                            pd = null;
                        }
                        break;
                    case 3:
                        break;
                }
                return null;
            }
        }, this);
    }

    //加载5+的splash页面，无需加载任何页面
    @Override
    public Object onCreateSplash(Context context) {

        return null;
    }

    @Override
    public void onCloseSplash() {
        // app is null until onCoreInitEnd assigns it.
        app.obtainWebAppRootView().obtainMainView().setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCoreStop() {
        return false;
    }

}
