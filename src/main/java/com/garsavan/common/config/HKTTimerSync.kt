/*
 * Server time is device time minus a stored delta, read anew on every access; with nothing stored
 * the delta is 0, and a delta of 2000 turns 12:00:05.000 into 12:00:03.000.
 */
package com.garsavan.common.config

import com.garsavan.basic.utils.blankj.SPUtils

/** The server's clock, from the delta ServerTimeManager measured and stored (positive: the device is ahead). */
object HKTTimerSync {
    @JvmStatic
    val deltaTime: Long
        get() = SPUtils.getInstance("").sp.getLong("server_time_delta_millis", 0L)

    /** The server's time now, in epoch millis. */
    @JvmStatic
    fun getCurrentTime(): Long = System.currentTimeMillis() - deltaTime
}
