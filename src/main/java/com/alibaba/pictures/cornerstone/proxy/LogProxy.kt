package com.alibaba.pictures.cornerstone.proxy

import com.alibaba.pictures.cornerstone.impl.LoggerImpl
import com.alibaba.pictures.cornerstone.protocol.ILogger

class LogProxy : BaseServiceProxy<ILogger>(), ILogger {

    companion object {
        /**
         * LoggerImpl is bound when the companion loads, so logging needs no separate registration
         * call.
         */
        @JvmField
        val instance: LogProxy = LogProxy().apply { use { LoggerImpl() } }

        /** Same as [instance]. */
        @JvmField
        val c: LogProxy = instance

        /** Same as [instance]. */
        @JvmField
        val INSTANCE: LogProxy = instance

        @JvmStatic
        fun getInstance(): LogProxy = instance
    }

    override fun debug(tag: String, msg: String?) = getService().debug(tag, msg)
    /** Same as [debug]. */
    fun d(tag: String, msg: String?) = debug(tag, msg)
    /** Same as [error]. */
    fun e(tag: String, msg: String?) = error(tag, msg)
    /** Same as [warn]. */
    fun w(tag: String, msg: String?) = warn(tag, msg)

    override fun flush() = getService().flush()

    override fun trace(TAG: String?) = getService().trace(TAG)

    override fun warn(tag: String, msg: String?) = getService().warn(tag, msg)

    override fun error(tag: String, msg: String?) = getService().error(tag, msg)
}
