// Stand-in for the ad SDK's thread pool library (com.ak.threadpool): the shared manager of named
// thread pools and of the main-thread handler.
package com.ak.threadpool;

import android.os.Handler;
import android.os.Looper;

import com.ak.threadpool.kernel.CatchCallBack;
import com.ak.threadpool.kernel.ExecutorSupplier;

public class DefaultExecutorManager {
    private static final DefaultExecutorManager INSTANCE = new DefaultExecutorManager();

    private final ExecutorSupplier supplier = new ExecutorSupplier();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DefaultExecutorManager getInstance() {
        return INSTANCE;
    }

    public ExecutorSupplier getSupplier() {
        return supplier;
    }

    /** Runs the task on the main thread (posted to its looper). */
    public void forMain(Runnable task) {
        mainHandler.post(task);
    }

    /** The handler of exceptions thrown by pool tasks: none is set here, so null. */
    public CatchCallBack getCatchCallBack() {
        return null;
    }
}
