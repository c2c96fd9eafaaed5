/*
 * One cached pool for all startup work; its threads are daemons, so they never keep the JVM
 * running, and all are named startup-worker.
 */
package com.garsavan.basic.startup.executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The worker threads of the startup tasks that do not run on the main thread. */
object ExecutorManager {
    private val workers = createInstance()

    /** A fresh pool of daemon workers (SingletonFactory's default kind). */
    @JvmStatic
    fun createInstance(): ExecutorService =
        Executors.newCachedThreadPool { Thread(it, "startup-worker").apply { isDaemon = true } }

    fun execute(runnable: Runnable) = workers.execute(runnable)
}
