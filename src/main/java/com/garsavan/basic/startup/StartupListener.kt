/*
 * Called on whichever thread finishes the last task, which may be a worker.
 */
package com.garsavan.basic.startup

import com.garsavan.basic.startup.utils.StartupCostTimesUtils

/** Told once every task of a [StartupManager] has finished. */
fun interface StartupListener {
    fun onCompleted(totalMainThreadCostTime: Long, costTimes: List<StartupCostTimesUtils.CostTime>)
}
