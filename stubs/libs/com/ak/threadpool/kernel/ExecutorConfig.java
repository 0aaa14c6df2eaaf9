// Stand-in for the ad SDK's thread pool library (com.ak.threadpool): the settings of one named
// thread pool. applyDefaults() fills what is still unset (sizes 1, 60 s keep-alive, a default
// thread factory and an unbounded FIFO queue); setters called after it override those.
package com.ak.threadpool.kernel;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;

public class ExecutorConfig {
    String name;
    int corePoolSize;
    int maxPoolSize;
    long keepAliveSeconds;
    ThreadFactory threadFactory;
    BlockingQueue<Runnable> workQueue;

    public void setName(String name) {
        this.name = name;
    }

    public void setCorePoolSize(int corePoolSize) {
        this.corePoolSize = corePoolSize;
    }

    public void setMaxPoolSize(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
    }

    public void setThreadFactory(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    public void setWorkQueue(BlockingQueue<Runnable> workQueue) {
        this.workQueue = workQueue;
    }

    public void applyDefaults() {
        if (corePoolSize <= 0) corePoolSize = 1;
        if (maxPoolSize < corePoolSize) maxPoolSize = corePoolSize;
        if (keepAliveSeconds <= 0) keepAliveSeconds = 60;
        if (threadFactory == null) threadFactory = Executors.defaultThreadFactory();
        if (workQueue == null) workQueue = new LinkedBlockingQueue<>();
    }
}
