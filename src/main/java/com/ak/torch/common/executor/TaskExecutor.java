/*
 * Runs SDK work on two named pools registered with the shared executor supplier: a one-thread pool
 * for serialized callables, and a background pool of twice the core count fed by a priority queue.
 * Background tasks pass through an ExecutorGate. While the gate is missing or not ready, tasks
 * wait in a priority queue and the gate is asked to flush; drainPending later moves them to the
 * background pool. execute2 skips the gate for tasks that do their own waiting.
 */
package com.ak.torch.common.executor;

import android.os.Process;

import com.ak.threadpool.DefaultExecutorManager;
import com.ak.threadpool.kernel.ExecutorConfig;
import com.ak.threadpool.kernel.ExecutorSupplier;
import com.ak.threadpool.kernel.NamedCallable;
import com.ak.threadpool.kernel.PriorityRunnable;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;

/**
 * <p>
 * Central task scheduling component that owns a single-thread executor
 * and a background executor.
 * </p>
 *
 * <p>
 * Tasks are first controlled by an {@link ExecutorGate}, which defines
 * whether execution is currently allowed. Once the gate is ready,
 * tasks are submitted to the background thread pool.
 * </p>
 */
public class TaskExecutor {

    /**
     * Singleton instance.
     */
    private static TaskExecutor instance;

    /**
     * Number of CPU cores available in the current device.
     * Used to configure background thread pool size.
     */
    public static final int PROCESSOR_COUNT =
            Runtime.getRuntime().availableProcessors();

    /**
     * Gate controlling whether submitted tasks can be executed.
     *
     */
    private ExecutorGate gate;

    /**
     * Name of the single-threaded executor used for serialized tasks.
     */
    private final String SINGLE_EXECUTOR_NAME =
            "executor_single";

    /**
     * Name of the background executor used for general asynchronous work.
     */
    private final String BACKGROUND_EXECUTOR_NAME =
            "executor_background";

    /**
     * Central executor supplier for managing all named thread pools.
     */
    private ExecutorSupplier executorSupplier;

    /**
     * Queue holding tasks that are waiting for gate readiness.
     */
    private BlockingQueue<PriorityRunnable> pendingTasks;

    /**
     * Empty helper instance created during construction.
     */
    private ConstructionToken token;

    /**
     * Empty inner helper class.
     */
    private final class ConstructionToken {
    }

    /**
     * Creates the executor instance and initializes underlying thread pools.
     * <p>
     * Two executors are configured:
     * - executor_single: serialized execution
     * - executor_background: parallel background execution
     * </p>
     */
    private TaskExecutor() {
        // The pools registered below are later looked up by name from this shared supplier.
        executorSupplier = DefaultExecutorManager.getInstance().getSupplier();
        token = new ConstructionToken();

        // A registration failure is printed and swallowed, so construction still completes and
        // pendingTasks is still created.
        try {

            ExecutorConfig builder = new ExecutorConfig();
            builder.setName(SINGLE_EXECUTOR_NAME);
            // One core and one max thread, with an unbounded FIFO queue, make tasks on this pool
            // run one after another in submission order.
            builder.setCorePoolSize(1);
            builder.setMaxPoolSize(1);
            builder.applyDefaults();
            builder.setThreadFactory(new PriorityThreadFactory());
            builder.setWorkQueue(new LinkedBlockingQueue<Runnable>());

            executorSupplier.register(builder);
            builder = new ExecutorConfig();
            builder.setName(BACKGROUND_EXECUTOR_NAME);
            // Fixed size of 2 × PROCESSOR_COUNT, e.g. 8 threads on a 4-core device.
            builder.setCorePoolSize(PROCESSOR_COUNT * 2);
            builder.setMaxPoolSize(PROCESSOR_COUNT * 2);
            builder.applyDefaults();
            builder.setThreadFactory(new PriorityThreadFactory());
            // A PriorityBlockingQueue needs its queued runnables to be mutually comparable; when
            // all threads are busy, waiting PriorityRunnables are taken in that order.
            builder.setWorkQueue(new PriorityBlockingQueue<Runnable>());

            executorSupplier.register(builder);

        } catch (Throwable e) {

            e.printStackTrace();
        }

        // This is also a priority queue, so drainPending releases held tasks in priority order
        // rather than in arrival order.
        pendingTasks = new PriorityBlockingQueue<>();
    }

    /**
     * Returns the singleton executor instance.
     */
    public static TaskExecutor getInstance() {

        // Lazy creation under the class lock; the second check stops two racing callers from
        // building two instances and registering the pools twice.
        if (instance == null) {

            synchronized (TaskExecutor.class) {

                if (instance == null) {

                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the execution gate.
     * <p>
     * Tasks submitted after the gate becomes ready
     * will be executed immediately.
     * </p>
     */
    public final void setGate(ExecutorGate gate) {

        // Replacing the gate does not release tasks already queued; they only leave through
        // drainPending.
        this.gate = gate;
    }

    /**
     * Submits a task to the single-thread executor.
     *
     * @param task task callable
     * @param <T>  return type
     */
    public final <T> Future<T> submitSingle(NamedCallable<T> task) {

        // Bypasses the gate entirely; CoreManager loads the core on this pool, and that load is
        // what later opens the gate.
        return executorSupplier
                .getExecutor(SINGLE_EXECUTOR_NAME)
                .submit(task);
    }

    /**
     * Executes background task.
     * <p>
     * If the gate is not ready, the task will be queued
     * until execution becomes allowed.
     * </p>
     */
    public final void execute(
            final PriorityRunnable runnable) {

        // A null gate also holds tasks back, so anything executed before a gate is set waits in
        // pendingTasks without triggering a flush.
        if (gate == null || !gate.isReady()) {

            pendingTasks.offer(runnable);

            if (gate != null) {

                // flush is called on every held submission, so the gate must tolerate repeated
                // calls; CoreManager.flush does this by returning once a load is pending or done.
                gate.flush();
            }
            return;
        }

        executorSupplier
                .getExecutor(BACKGROUND_EXECUTOR_NAME)
                .execute(runnable);
    }

    /**
     * Runs a task on the background pool at once, without waiting for the core: for tasks that
     * wait for the core themselves and report when it cannot be had.
     */
    public final void execute2(final PriorityRunnable runnable) {

        executorSupplier
                .getExecutor(BACKGROUND_EXECUTOR_NAME)
                .execute(runnable);
    }

    /**
     * Drains all pending tasks after the gate becomes ready.
     * <p>
     * Tasks are dispatched to the background executor
     * once execution is allowed.
     * </p>
     */
    public final void drainPending() {

        // Emptiness is re-checked each round, so tasks queued during the drain are dispatched too,
        // provided they arrive before the final check.
        while (!pendingTasks.isEmpty()) {

            executorSupplier
                    .getExecutor(BACKGROUND_EXECUTOR_NAME)
                    .execute(pendingTasks.poll());
        }
    }

    /**
     * Custom thread factory used by all executors.
     * <p>
     * Applies the configured priority and integrates
     * with the global exception callback mechanism.
     * </p>
     */
    private final class PriorityThreadFactory
            implements ThreadFactory {

        private final int priority;

        public PriorityThreadFactory() {
            // Every thread from this factory gets the default Android priority.
            priority = Process.THREAD_PRIORITY_DEFAULT;
        }

        @Override
        public final Thread newThread(final Runnable r) {

            return new Thread(r) {

                @Override
                public final void run() {

                    try {

                        // The priority is set inside run because Process.setThreadPriority(int)
                        // changes the calling thread, not the thread that created it.
                        Process.setThreadPriority(priority);
                        super.run();

                    } catch (Throwable e) {

                        // Anything thrown by the task or by setThreadPriority goes to the
                        // manager's catch callback if one is set and is printed otherwise. The
                        // thread then ends normally instead of dying with an uncaught exception.
                        if (DefaultExecutorManager
                                .getInstance()
                                .getCatchCallBack() != null) {

                            DefaultExecutorManager
                                    .getInstance()
                                    .getCatchCallBack()
                                    .onExceptionCatched(e);

                        } else {

                            e.printStackTrace();
                        }
                    }
                }
            };
        }
    }
}
