/*
 * Minimal presenter for the goods-source manager screen. It keeps the application context and the
 * activity cast to IGoodSourceManagerView, and its message hook does nothing.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.IGoodSourceManagerView;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;

public class GoodSourceManagerPresenter extends WTBasePresenter<IGoodSourceManagerView> {

    private Context context;
    private IGoodSourceManagerView goodSourceManagerView;

    @Override
    public void HandlerMsg(Message msg) {

    }

    public GoodSourceManagerPresenter(Activity activity) {
        this.context = activity.getApplicationContext();
        // The activity must implement IGoodSourceManagerView, or this cast throws
        // ClassCastException.
        goodSourceManagerView = (IGoodSourceManagerView) activity;
    }
}
