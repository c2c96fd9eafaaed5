/*
 * Collects one record per finished task across all managers; the queue is lock-free, so workers
 * and the main thread can add at the same time.
 */
package com.garsavan.basic.startup.utils

import android.os.Looper
import com.garsavan.basic.startup.AndroidStartup
import java.util.concurrent.ConcurrentLinkedQueue

/** How long each startup task took, on which thread, in the order they finished. */
object StartupCostTimesUtils {
    data class CostTime(
        val name: String,
        val thread: String,
        val mainThread: Boolean,
        val waitOnMainThread: Boolean,
        val costMillis: Long
    )

    private val costTimes = createInstance()

    /** A fresh record of costs (SingletonFactory's kind 1). */
    @JvmStatic
    fun createInstance() = ConcurrentLinkedQueue<CostTime>()

    /**
     * Must run on the task's own thread, since the thread name and the main-thread flag are read
     * here.
     */
    fun record(startup: AndroidStartup<*>, costMillis: Long) {
        costTimes += CostTime(
            startup.javaClass.simpleName, Thread.currentThread().name,
            Looper.myLooper() == Looper.getMainLooper(), startup.waitOnMainThread(), costMillis
        )
    }

    fun costTimes(): List<CostTime> = costTimes.toList()
}
