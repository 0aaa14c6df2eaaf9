/*
 * Moves work between background threads and the main thread. A main-looper Handler posts to the
 * UI. A single-thread executor serves onSingleSwitchRun, and two separate cached pools serve
 * onSwitchRun and onRun. The switch methods run CallBack.runOnThread in the background, then post
 * its ThreadData to CallBack.onUiThread on the main thread. One lazily created instance holds all
 * of these, so every caller shares the same executors.
 */
package io.dcloud.uniplugin.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RunOnThreadSwitchUtils {

    private final Handler handler;
    private final ExecutorService singleThread;
    private final ExecutorService thread;
    private final ExecutorService es;
    /**
     * The last task submitted by onSingleSwitchRun, kept to drop new requests while it still runs.
     */
    private Future future;

    private static RunOnThreadSwitchUtils instance;

    private RunOnThreadSwitchUtils() {
        handler = new Handler(Looper.getMainLooper());
        singleThread = Executors.newSingleThreadExecutor();
        thread = Executors.newCachedThreadPool();
        es = Executors.newCachedThreadPool();
    }

    public static RunOnThreadSwitchUtils getInstance() {
        if (instance == null) {
            instance = new RunOnThreadSwitchUtils();
        }
        return instance;
    }

    public void onMainRun(Runnable pRunnable) {
        handler.post(pRunnable);
    }

    /**
     * 单线程切换
     */
    public void onSingleSwitchRun(final CallBack cb) {
        // A call made while the previous task is running is ignored, not queued. The future counts
        // as done once its runnable returns, even if that task's onUiThread post has not run yet.
        if (null != future && !future.isDone()) {
            return;
        }
        future = singleThread.submit(new Runnable() {
            @Override
            public void run() {
                ThreadData threadData = null;
                try {
                    // If runOnThread throws, onUiThread still runs and receives null.
                    threadData = cb.runOnThread();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final ThreadData finalThreadData = threadData;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onUiThread(finalThreadData);
                    }
                });
            }
        });
    }

    /**
     * 线程切换
     */
    public void onSwitchRun(final CallBack cb) {
        // There is no deduplication here, so each call runs concurrently on the cached pool.
        thread.submit(new Runnable() {
            @Override
            public void run() {
                ThreadData threadData = null;
                try {
                    threadData = cb.runOnThread();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final ThreadData finalThreadData = threadData;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onUiThread(finalThreadData);
                    }
                });
            }
        });
    }

    /**
     * 线程池运行
     */
    public void onRun(Runnable pRunnable) {
        es.execute(pRunnable);
    }

    /**
     * 延时运行
     */
    public void postDelayed(Runnable pRunnable, long pTime) {
        // pTime is in milliseconds, and the Runnable runs on the main thread.
        handler.postDelayed(pRunnable, pTime);
    }

    /**
     * Carries the result from runOnThread to onUiThread. Each create factory fills only the fields
     * it takes, leaving arg at 0 and the other fields null.
     */
    public static class ThreadData {
        public long arg;
        public String msg;
        public Object obj;

        private ThreadData(String msg) {
            this.msg = msg;
        }

        private ThreadData(Object obj) {
            this.obj = obj;
        }

        private ThreadData(long arg) {
            this.arg = arg;
        }

        private ThreadData(long arg, String msg, Object obj) {
            this.obj = obj;
            this.arg = arg;
            this.msg = msg;
        }

        public static ThreadData create(String msg) {
            return new ThreadData(msg);
        }

        public static ThreadData create(Object obj) {
            return new ThreadData(obj);
        }

        public static ThreadData create(long arg) {
            return new ThreadData(arg);
        }

        public static ThreadData create(long arg, String msg, Object obj) {
            return new ThreadData(arg, msg, obj);
        }

        public ThreadData() {
        }

        public long getArg() {
            return arg;
        }

        public void setArg(long arg) {
            this.arg = arg;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public Object getObj() {
            return obj;
        }

        public void setObj(Object obj) {
            this.obj = obj;
        }
    }

    /**
     * runOnThread runs on a background thread and may throw. onUiThread always runs afterwards on
     * the main thread, with null if runOnThread threw.
     */
    public interface CallBack {
        ThreadData runOnThread() throws Exception;

        void onUiThread(ThreadData data);
    }

}
