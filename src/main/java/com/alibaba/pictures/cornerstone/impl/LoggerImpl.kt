/*
 * Sends log calls to Logcat at the matching level, writing a null message as an empty string.
 */
package com.alibaba.pictures.cornerstone.impl

import android.util.Log
import com.alibaba.pictures.cornerstone.protocol.ILogger

/** Logs to android.util.Log. */
class LoggerImpl : ILogger {
    override fun trace(TAG: String?) {
        // A new Throwable captures the current call stack, which is logged at debug level to show
        // the caller.
        Log.d(TAG ?: "trace", Log.getStackTraceString(Throwable()))
    }

    override fun debug(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    override fun warn(tag: String, msg: String?) {
        Log.w(tag, msg ?: "")
    }

    override fun error(tag: String, msg: String?) {
        Log.e(tag, msg ?: "")
    }

    override fun flush() {}
}
