// Stand-in for the ad SDK's thread pool library (com.ak.threadpool): a named task with a
// priority. In a priority queue a higher priority runs first; equal priorities run in the order
// the tasks were made.
package com.ak.threadpool.kernel;

import java.util.concurrent.atomic.AtomicLong;

public abstract class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final String name;
    private final int priority;
    private final long sequence = SEQUENCE.getAndIncrement();

    public PriorityRunnable(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public int compareTo(PriorityRunnable other) {
        if (priority != other.priority) {
            return priority > other.priority ? -1 : 1;
        }
        return Long.compare(sequence, other.sequence);
    }

    @Override
    public String toString() {
        return name + "(" + priority + ")";
    }
}
