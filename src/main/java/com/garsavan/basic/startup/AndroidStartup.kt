/*
 * Each task owns a latch sized by its dependency count. StartupRunnable calls toWait before
 * create, and the dispatcher calls toNotify once for each dependency that finishes.
 */
package com.garsavan.basic.startup

import android.content.Context
import java.util.concurrent.CountDownLatch

/**
 * One startup task. [create] runs on the main thread when [callCreateOnMainThread] says so, else on a worker, and
 * only after every task in [dependencies] has finished. [StartupManager.await] blocks the main thread until every
 * task with [waitOnMainThread] has finished.
 */
abstract class AndroidStartup<T> {

    /**
     * Lazy, and synchronized by default, so a dependency's toNotify and the task's own toWait
     * share one latch whichever comes first; once at zero it stays there, so a reused instance
     * never waits again.
     */
    private val pendingDependencies by lazy { createValue(this) }

    abstract fun create(context: Context): T?

    open fun callCreateOnMainThread(): Boolean = false

    open fun waitOnMainThread(): Boolean = false

    open fun dependencies(): List<Class<out AndroidStartup<*>>>? = null

    /** Blocks until every dependency has finished. */
    fun toWait() = pendingDependencies.await()

    /** Called once by each dependency when it finishes. */
    fun toNotify() = pendingDependencies.countDown()

    companion object {
        /** The latch that counts [startup]'s unfinished dependencies. */
        @JvmStatic
        fun createValue(startup: AndroidStartup<*>) = CountDownLatch(startup.dependencies()?.size ?: 0)

        /** A fresh list of tasks, such as the ones that wait on one task (SingletonFactory's kind 26). */
        @JvmStatic
        fun createSharedValue() = mutableListOf<AndroidStartup<*>>()
    }
}
