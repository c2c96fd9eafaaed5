/*
 * Runs one task: it waits on the dependency latch, logs, times create alone, logs again and hands
 * the result to the dispatcher.
 */
package com.garsavan.basic.startup.run

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.garsavan.basic.startup.AndroidStartup
import com.garsavan.basic.startup.dispatcher.StartupManagerDispatcher
import com.garsavan.basic.startup.utils.StartupCostTimesUtils

/** Runs one task once its dependencies have finished, records its time and hands its result on. */
class StartupRunnable(
    private val context: Context,
    private val startup: AndroidStartup<*>,
    private val dispatcher: StartupManagerDispatcher
) : Runnable {
    override fun run() {
        // For a main-thread task this wait blocks the main thread until its worker dependencies
        // finish.
        startup.toWait()
        Log.d(TAG, StartupInvoker(this, 0).invoke().toString())
        // Timing starts after the wait, so a record holds create's own time only.
        val start = SystemClock.elapsedRealtime()
        val result = startup.create(context)
        StartupCostTimesUtils.record(startup, SystemClock.elapsedRealtime() - start)
        Log.d(TAG, StartupInvoker(this, 3).invoke().toString())
        // If create throws, this line is never reached, so dependants keep waiting and await can
        // time out.
        dispatcher.notifyChildren(startup, result)
    }

    /** What the task's log lines and cost records read, as the invoker asks for them. */
    companion object {
        private const val TAG = "StartupRunnable"

        /**
         * For a task class named Foo this reads "Foo being create.".
         */
        @JvmStatic
        fun firstDeferredValue(runnable: StartupRunnable): Any = "${runnable.startup.javaClass.simpleName} being create."

        @JvmStatic
        fun secondDeferredValue(runnable: StartupRunnable): Any =
            Triple(runnable.startup.javaClass, runnable.startup.callCreateOnMainThread(), runnable.startup.waitOnMainThread())

        @JvmStatic
        fun thirdDeferredValue(runnable: StartupRunnable): Any = runnable.startup.javaClass

        @JvmStatic
        fun fourthDeferredValue(runnable: StartupRunnable): Any = "${runnable.startup.javaClass.simpleName} was completed."
    }
}
