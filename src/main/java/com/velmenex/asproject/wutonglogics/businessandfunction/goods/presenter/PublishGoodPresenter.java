/*
 * Presenter for the goods-publishing screen; it only gets a handler from the base class for the
 * given activity and handles no messages itself.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods.presenter;

import android.app.Activity;
import android.os.Message;

import com.velmenex.asproject.wutonglogics.businessandfunction.goods.view.IPublishGoodView;
import com.velmenex.asproject.wutonglogics.config.MyHandler;
import com.velmenex.asproject.wutonglogics.config.WTBasePresenter;

public class PublishGoodPresenter extends WTBasePresenter<IPublishGoodView> {

    /**
     * Static, so each new presenter replaces the handler shared by all instances.
     */
    static MyHandler mHandler;

    public PublishGoodPresenter(Activity activity) {
        mHandler = GetHandler(activity);
    }

    @Override
    public void HandlerMsg(Message msg) {

    }
}
