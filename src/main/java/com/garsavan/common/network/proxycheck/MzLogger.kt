/*
 * Takes the message before the tag, the reverse of LogUtils.log's order, and logs at the named
 * level.
 */
package com.garsavan.common.network.proxycheck

import android.util.Log
import com.garsavan.basic.utils.blankj.LogUtils

/** Tagged lines of the network checks, written to the app's log. */
object MzLogger {
    fun d(msg: String, tag: String) = LogUtils.log(Log.DEBUG, tag, msg)

    fun i(msg: String, tag: String) = LogUtils.log(Log.INFO, tag, msg)
}
