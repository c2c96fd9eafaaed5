/*
 * Shared logger that forwards every ILogger call to getService(), with tag and message untouched;
 * a LoggerImpl is passed to use when instance is created.
 */
package com.alibaba.pictures.cornerstone.proxy

import com.alibaba.pictures.cornerstone.impl.LoggerImpl
import com.alibaba.pictures.cornerstone.protocol.ILogger

class LogProxy : BaseServiceProxy<ILogger>(), ILogger {

    companion object {
        @JvmField
        val instance: LogProxy = LogProxy().apply { use { LoggerImpl() } }
    }

    override fun debug(tag: String, msg: String?) = getService().debug(tag, msg)

    override fun flush() = getService().flush()

    override fun trace(TAG: String?) = getService().trace(TAG)

    override fun warn(tag: String, msg: String?) = getService().warn(tag, msg)

    override fun error(tag: String, msg: String?) = getService().error(tag, msg)
}
