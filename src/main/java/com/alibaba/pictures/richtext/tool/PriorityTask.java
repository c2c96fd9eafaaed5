/*
 * A Runnable whose run calls runTask. Its compareTo ranks every pair of tasks as equal and throws
 * ClassCastException for any other type.
 */
package com.alibaba.pictures.richtext.tool;

/**
 * 有优先级的线程
 */
public abstract class PriorityTask implements Runnable, Comparable {

    @Override
    public final void run() {
        runTask();
    }

    public abstract void runTask();

    @Override
    public final int compareTo(Object o) {
        PriorityTask task = (PriorityTask) o;
        return 0;
    }

    @Override
    public final String toString() {
        return getClass().toString();
    }
}
