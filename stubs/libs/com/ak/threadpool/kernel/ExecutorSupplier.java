// Stand-in for the ad SDK's thread pool library (com.ak.threadpool): the registry of named thread
// pools. register() makes a real ThreadPoolExecutor from the settings; getExecutor() returns it.
package com.ak.threadpool.kernel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorSupplier {
    private final Map<String, ExecutorService> executors = new ConcurrentHashMap<>();

    public void register(ExecutorConfig config) {
        config.applyDefaults();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(config.corePoolSize, config.maxPoolSize,
                config.keepAliveSeconds, TimeUnit.SECONDS, config.workQueue, config.threadFactory);
        ExecutorService old = executors.put(config.name, executor);
        if (old != null) {
            old.shutdown();
        }
    }

    /** The pool registered under name; null when there is none. */
    public ExecutorService getExecutor(String name) {
        return executors.get(name);
    }
}
