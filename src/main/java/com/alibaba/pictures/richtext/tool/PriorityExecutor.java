/*
 * Builds, in a static initializer, a thread pool sized from the CPU count, whose queue orders
 * waiting work through Comparable. The pool logs each PriorityTask just before it runs.
 */
package com.alibaba.pictures.richtext.tool;

import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 优先级线程池
 */
public class PriorityExecutor {

    public static class ThreadPoolExecutorPlus extends ThreadPoolExecutor {
        @Override
        public final void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            if (r instanceof PriorityTask) {


            }
        }

        @Override
        public final void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
            if (r instanceof PriorityTask)
            {
                Log.d("PriorityExecutor", "beforeExecute:" + r.toString());
            }
        }

        public ThreadPoolExecutorPlus(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }
    }



    static {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // With four CPUs the core size is 5 and the maximum is 9. Because a PriorityBlockingQueue
        // is unbounded, extra tasks wait in it, and every queued task must be Comparable.
        ThreadPoolExecutorPlus threadPool = new ThreadPoolExecutorPlus(
                cpuCount+1, 2*cpuCount + 1, 0, TimeUnit.SECONDS,
                new PriorityBlockingQueue());
    }

}
