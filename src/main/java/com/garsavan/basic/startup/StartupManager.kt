/*
 * Runs a fixed set of tasks. start sorts them, queues the worker tasks on the pool, then runs the
 * main-thread tasks in place, so start returns only once every main-thread task is done. await
 * then blocks until the worker tasks that ask for a main-thread wait have finished.
 */
package com.garsavan.basic.startup

import android.content.Context
import android.os.Looper
import com.garsavan.basic.startup.dispatcher.StartupManagerDispatcher
import com.garsavan.basic.startup.sort.TopologySort
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Runs a set of startup tasks in their dependency order; see [AndroidStartup]. */
class StartupManager private constructor(
    private val context: Context,
    private val startups: List<AndroidStartup<*>>,
    private val listener: StartupListener?,
    private val awaitTimeoutMillis: Long
) {
    /**
     * Counts only worker tasks with waitOnMainThread, because main-thread tasks are already done
     * when start returns.
     */
    private val awaitLatch = createValue(this)

    fun start(): StartupManager {
        // Main-thread tasks run inside this call, so it must be made on the main thread; elsewhere
        // it throws IllegalStateException.
        check(Looper.myLooper() == Looper.getMainLooper()) { "StartupManager.start() must be called on the main thread" }
        val sorted = TopologySort.sort(startups)
        val dispatcher = StartupManagerDispatcher(context, sorted, awaitLatch, listener)
        sorted.startups.forEach { dispatcher.dispatch(it) }
        return this
    }

    /** Blocks until every task that waits on the main thread has finished, or the timeout passes. */
    fun await() {
        // A timeout throws IllegalStateException instead of returning; with no tasks to wait for,
        // the latch is already zero and this returns at once.
        check(awaitLatch.await(awaitTimeoutMillis, TimeUnit.MILLISECONDS)) {
            "startup tasks still running after $awaitTimeoutMillis ms"
        }
    }

    companion object {
        /** The latch that counts [manager]'s tasks the main thread waits for. */
        @JvmStatic
        fun createValue(manager: StartupManager) =
            CountDownLatch(manager.startups.count { it.waitOnMainThread() && !it.callCreateOnMainThread() })

        /** A fresh list of the tasks a builder collects (SingletonFactory's kind 28). */
        @JvmStatic
        fun createSharedValue() = mutableListOf<AndroidStartup<*>>()
    }

    class Builder {
        private val startups = createSharedValue()
        private var listener: StartupListener? = null
        private var awaitTimeoutMillis = 10_000L

        fun addStartup(startup: AndroidStartup<*>) = apply { startups += startup }

        fun addAllStartup(list: List<AndroidStartup<*>>) = apply { startups += list }

        fun setListener(listener: StartupListener) = apply { this.listener = listener }

        fun setAwaitTimeout(millis: Long) = apply { awaitTimeoutMillis = millis }

        /**
         * toList copies, so tasks added to the builder later never reach this manager.
         */
        fun build(context: Context) = StartupManager(context, startups.toList(), listener, awaitTimeoutMillis)
    }
}
