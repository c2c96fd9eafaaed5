/*
 * Logging contract with tag-based debug, warn and error levels, plus a trace call and a flush.
 */
package com.alibaba.pictures.cornerstone.protocol

interface ILogger {
    fun trace(TAG: String?)

    fun debug(tag: String, msg: String?)

    fun warn(tag: String, msg: String?)

    fun error(tag: String, msg: String?)

    fun flush()
}
