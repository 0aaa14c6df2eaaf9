package com.ak.torch.common.executor;

/**
 * A strategy object that controls when submitted tasks can run.
 * <p>
 * Implementations define the condition: whether submitted tasks are ready
 * to execute immediately ({@link #isReady()}) and how to trigger readiness
 * when not ({@link #flush()}).
 * </p>
 */
public interface ExecutorGate {

    /**
     * Checks whether tasks submitted to this gate can be executed now.
     *
     * @return {@code true} if tasks can be executed immediately,
     * {@code false} otherwise
     */
    boolean isReady();

    /**
     * Attempts to transition the gate into a ready state.
     * <p>
     * Invoked by the executor when a task is queued while the gate is not ready.
     * </p>
     */
    void flush();
}
