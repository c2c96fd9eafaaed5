/*
 * Contract for turning JSON text into an object or a string array, and objects back into JSON
 * text.
 */
package com.alibaba.pictures.cornerstone.protocol

interface IJSONParser {
    fun splitToArray(value: String?): Array<String>

    fun parseObject(value: String?): Any?

    fun toJsonString(obj: Any?): String?
}
