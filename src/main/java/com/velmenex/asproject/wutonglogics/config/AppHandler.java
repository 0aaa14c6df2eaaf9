/*
 * Delivers messages on the main thread to a MessageHandler that it holds only weakly. A queued
 * message does not keep the page alive. Once the page has been collected, messages are dropped
 * without error.
 */
package com.velmenex.asproject.wutonglogics.config;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程Handler：把消息交给页面的 handleMessage，只弱引用页面
 */
public class AppHandler extends Handler {

    public interface MessageHandler {
        void handleMessage(Message msg);
    }

    private final WeakReference<MessageHandler> target;

    public AppHandler(MessageHandler target) {
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
        // creates the handler or posts to it.
        super(Looper.getMainLooper());
        this.target = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageHandler handler = target.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }
}
