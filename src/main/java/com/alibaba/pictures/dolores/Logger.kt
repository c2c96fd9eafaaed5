/*
 * Defines the five levels Dolores logs at, each taking a tag and a possibly null message.
 */
package com.alibaba.pictures.dolores

/** Where Dolores writes its log (see DoloresBusiness.setLogEnable). */
interface Logger {
    fun error(tag: String, msg: String?)
    fun debug(tag: String, msg: String?)
    fun info(tag: String, msg: String?)
    fun warn(tag: String, msg: String?)
    fun verbose(tag: String, msg: String?)
}
