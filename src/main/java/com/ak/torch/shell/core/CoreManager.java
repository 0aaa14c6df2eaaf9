/*
 * Acts as TaskExecutor's gate, holding background tasks until the core is loaded. flush starts one
 * load on the single-thread pool through CoreLoader and queues an init task; a successful load
 * calls the core and drains the held tasks. awaitCore blocks on that load and caches the bridge in
 * a static field, which is what isReady reports. getCoreBridge stores the context and key in
 * Config, then flushes and waits.
 */
package com.ak.torch.shell.core;

import android.content.Context;
import android.text.TextUtils;

import com.ak.threadpool.kernel.NamedCallable;
import com.ak.threadpool.kernel.PriorityRunnable;
import com.ak.torch.common.base.Config;
import com.ak.torch.common.executor.ExecutorGate;
import com.ak.torch.common.executor.TaskExecutor;
import com.ak.torch.shell.base.Logger;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * <p>
 * Core module lifecycle manager.
 * </p>
 *
 * <p>
 * Responsible for:
 * <ul>
 *     <li>Controlling the initialization flow of the core component</li>
 *     <li>Holding back background tasks until the core becomes available</li>
 *     <li>Providing synchronized access to {@link CoreBridge}</li>
 * </ul>
 * </p>
 *
 */
public class CoreManager implements ExecutorGate {
    /**
     * Pending result of the asynchronous core load.
     */
    private Future<CoreBridge> pendingCore;

    /**
     * Singleton instance.
     */
    private static CoreManager instance;

    /**
     * Core bridge instance.
     * <p>
     * Created after core loading completes.
     * </p>
     */
    private volatile static CoreBridge coreBridge;

    /**
     * Returns singleton instance of {@link CoreManager}.
     *
     * @return CoreManager
     */
    public static CoreManager getInstance() {

        if (instance == null) {
            synchronized (CoreManager.class) {
                if (instance == null) {
                    instance = new CoreManager();
                }
            }
        }

        return instance;
    }

    /**
     * Registers this manager as execution gate for {@link TaskExecutor}.
     * <p>
     * Background tasks will be queued until the core becomes ready.
     * </p>
     */
    private CoreManager() {
        // Registering in the constructor means the gate exists as soon as getInstance first runs,
        // which initSdk triggers through flush.
        TaskExecutor.getInstance().setGate(this);
    }

    /**
     * Returns readiness state of core module.
     * <p>
     * Called by {@link TaskExecutor} before submitting background tasks.
     * </p>
     *
     * @return true if core bridge is available
     */
    @Override
    public final boolean isReady() {
        // Only awaitCore sets coreBridge, so the gate stays closed after a load finishes until
        // someone awaits it.
        return coreBridge != null;
    }

    /**
     * Triggers asynchronous initialization of the core module.
     * <p>
     * Once core loading finishes, pending background tasks will be drained.
     * </p>
     */
    @Override
    public final synchronized void flush() {
        // Returns at once while a load is pending or done. flush is re-entered through execute
        // below while the gate is still closed, and this check stops that call from starting a
        // second load.
        if (pendingCore != null || coreBridge != null) return;
        pendingCore = TaskExecutor.getInstance().submitSingle(new NamedCallable<CoreBridge>("core") {
            @Override
            public CoreBridge call() throws Exception {
                // Runs on the single-thread pool, so two loads never overlap.
                CoreBridge coreBridge = CoreLoader.loadCore(Config.CONTEXT);
                if (coreBridge != null) {
                    // Sent before draining, so the core receives 71002 before any held task runs.
                    // Because the drain happens inside this callable, held tasks that call
                    // awaitCore block until it returns.
                    coreBridge.invoke(71002);
                    // Flush pending tasks after core is ready
                    TaskExecutor.getInstance().drainPending();
                }
                return coreBridge;
            }
        });
        // Queued behind the gate like any other task. Once released, it waits for the load and
        // sends 71001 to the core, logging anything thrown.
        TaskExecutor.getInstance().execute(new PriorityRunnable("init",2) {
            @Override
            public void run() {
                try {
                    awaitCore().invoke(71001);
                } catch (Throwable e) {
                    Logger.logThrowable("initSdk error", e);
                }
            }
        });
    }


    /**
     * Waits until core loading completes and returns the bridge instance.
     *
     * @return CoreBridge instance
     * @throws ExecutionException if core loading fails
     * @throws InterruptedException if waiting thread is interrupted
     */
    final CoreBridge awaitCore() throws ExecutionException, InterruptedException {
        synchronized (CoreManager.class) {
            if (coreBridge == null) {
                // Blocks until the load callable returns. A null result leaves coreBridge null and
                // clears pendingCore, so the next flush starts a fresh load.
                coreBridge = pendingCore.get();
                pendingCore = null;
                return coreBridge;
            } else {
                return coreBridge;
            }
        }
    }

    /**
     * Gets the core bridge with explicit context.
     *
     * @param context application context
     * @return CoreBridge
     */
    public final CoreBridge getCoreBridge(Context context)
            throws ExecutionException, InterruptedException {
        return getCoreBridgeWithKey(context, Config.APPKEY);
    }

    /**
     * Gets the core bridge and stores the provided app key.
     *
     * @param context application context
     * @param appKey   application key
     * @return CoreBridge
     */
    public final CoreBridge getCoreBridgeWithKey(Context context, String appKey)
            throws ExecutionException, InterruptedException {
        // A null context keeps the previous Config.CONTEXT, and an empty key keeps the previous
        // APPKEY.
        if (context != null) {
            Config.CONTEXT = context;
        }

        if (!TextUtils.isEmpty(appKey)) {
            Config.APPKEY = appKey;
        }
        // Starts a load only on the first call or after a failed one; otherwise it returns at
        // once.
        flush();
        return awaitCore();
    }

}
