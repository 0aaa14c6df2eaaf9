// Stand-in for the ad SDK's thread pool library (com.ak.threadpool): a task with a result and a
// name (for logs and thread names).
package com.ak.threadpool.kernel;

import java.util.concurrent.Callable;

public abstract class NamedCallable<T> implements Callable<T> {
    private final String name;

    public NamedCallable(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
