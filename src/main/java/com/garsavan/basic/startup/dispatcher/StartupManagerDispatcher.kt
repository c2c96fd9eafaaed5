/*
 * Carries each task from start to finish. dispatch runs it in place or on the pool, and the
 * runnable reports back through notifyChildren, which stores the result, releases dependants,
 * counts down the main-thread wait and fires the listener after the last task.
 */
package com.garsavan.basic.startup.dispatcher

import android.content.Context
import com.garsavan.basic.startup.AndroidStartup
import com.garsavan.basic.startup.StartupListener
import com.garsavan.basic.startup.executor.ExecutorManager
import com.garsavan.basic.startup.manager.StartupCacheManager
import com.garsavan.basic.startup.run.StartupRunnable
import com.garsavan.basic.startup.sort.TopologySort
import com.garsavan.basic.startup.utils.StartupCostTimesUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

/** Starts each task on its thread and, when it finishes, releases its dependants and the main-thread wait. */
class StartupManagerDispatcher(
    private val context: Context,
    private val sorted: TopologySort.Result,
    private val awaitLatch: CountDownLatch,
    private val listener: StartupListener?
) {
    private val remaining = AtomicInteger(sorted.startups.size)

    fun dispatch(startup: AndroidStartup<*>) {
        val runnable = StartupRunnable(context, startup, this)
        // A main-thread task runs synchronously here, blocking until its dependencies finish.
        if (startup.callCreateOnMainThread()) runnable.run() else ExecutorManager.execute(runnable)
    }

    fun notifyChildren(startup: AndroidStartup<*>, result: Any?) {
        // The result is stored before dependants are released, so their create can already read it
        // from StartupCacheManager.
        StartupCacheManager.save(startup.javaClass, result)
        sorted.dependants[startup.javaClass]?.forEach { it.toNotify() }
        if (startup.waitOnMainThread() && !startup.callCreateOnMainThread()) awaitLatch.countDown()
        // The counter starts at the task count, so the listener fires once, on the thread that
        // finished last.
        if (remaining.decrementAndGet() == 0) listener?.let(::notifyListener)
    }

    companion object {
        /** Tells [listener] every task finished, with the main thread's total and each task's cost. */
        @JvmStatic
        fun notifyListener(listener: StartupListener) {
            val costTimes = StartupCostTimesUtils.costTimes()
            listener.onCompleted(costTimes.filter { it.mainThread }.sumOf { it.costMillis }, costTimes)
        }
    }
}
