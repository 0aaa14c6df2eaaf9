/*
 * Main-thread handler that forwards each message to the RunInMain callback while its Activity is
 * still alive. It holds the Activity weakly, and drops the message once the Activity is collected
 * or finishing.
 */
package com.velmenex.asproject.wutonglogics.config;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程Handler：只弱引用所属的Activity，Activity结束后不再分发消息
 */
public class MyHandler extends Handler {

    private final WeakReference<Activity> mActivity;

    private RunInMain runInMain;

    public MyHandler(Activity activity) {
        super(Looper.getMainLooper());
        mActivity = new WeakReference<>(activity);
    }

    /**
     * Messages handled before the callback is set are dropped, so this is set before anything is
     * posted.
     */
    public void setRunInMain(RunInMain runInMain) {
        this.runInMain = runInMain;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Activity activity = mActivity.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (runInMain != null) {
            runInMain.runOnMain(msg);
        }
    }

    public interface RunInMain {
        void runOnMain(Message msg);
    }
}
