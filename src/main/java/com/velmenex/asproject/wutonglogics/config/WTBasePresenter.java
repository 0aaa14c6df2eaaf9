/*
 * Builds a MyHandler for an Activity and routes every Message that the handler hands to its
 * RunInMain callback into the subclass's HandlerMsg.
 */
package com.velmenex.asproject.wutonglogics.config;

import android.app.Activity;
import android.os.Message;

/**
 * MVP 中 Presenter 的基类：GetHandler 得到一个主线程Handler，消息交给 HandlerMsg 处理
 *
 * @param <V> 页面接口
 */
public abstract class WTBasePresenter<V> {

    /**
     * Each call creates a new handler bound to the given Activity, so a presenter that calls this
     * twice gets two separate handlers feeding the same HandlerMsg.
     */
    protected MyHandler GetHandler(Activity activity) {
        MyHandler myHandler = new MyHandler(activity);
        myHandler.setRunInMain(new MyHandler.RunInMain() {
            @Override
            public void runOnMain(Message msg) {
                HandlerMsg(msg);
            }
        });
        return myHandler;
    }

    public abstract void HandlerMsg(Message msg);
}
