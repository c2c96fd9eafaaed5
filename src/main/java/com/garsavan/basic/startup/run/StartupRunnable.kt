package com.garsavan.basic.startup.run

import android.content.Context
import android.os.SystemClock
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
        startup.toWait()
        val start = SystemClock.elapsedRealtime()
        val result = startup.create(context)
        StartupCostTimesUtils.record(startup, SystemClock.elapsedRealtime() - start)
        dispatcher.notifyChildren(startup, result)
    }
}
