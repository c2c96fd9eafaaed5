/*
 * Converts between JSON text and arrays or objects through fastjson's static helpers.
 */
package com.alibaba.pictures.cornerstone.impl

import com.alibaba.fastjson.JSON
import com.alibaba.pictures.cornerstone.protocol.IJSONParser

/** JSON through fastjson. */
class JSONParerImpl : IJSONParser {
    /** A JSON array of strings as an array; null or blank gives an empty one. */
    override fun splitToArray(value: String?): Array<String> =
        if (value.isNullOrBlank()) emptyArray() else JSON.parseArray(value, String::class.java).toTypedArray()

    /**
     * Null text gives null without calling the parser.
     */
    override fun parseObject(value: String?): Any? = value?.let { JSON.parse(it) }

    override fun toJsonString(obj: Any?): String? = JSON.toJSONString(obj)
}
