/*
 * Shared JSON parser that forwards split, parse and serialize calls to getService(), with a
 * JSONParerImpl passed to use when instance is created.
 */
package com.alibaba.pictures.cornerstone.proxy

import com.alibaba.pictures.cornerstone.impl.JSONParerImpl
import com.alibaba.pictures.cornerstone.protocol.IJSONParser

class JSONParserProxy : BaseServiceProxy<IJSONParser>(), IJSONParser {

    companion object {
        @JvmField
        val instance: JSONParserProxy = JSONParserProxy().apply { use { JSONParerImpl() } }
    }

    override fun splitToArray(value: String?): Array<String> = getService().splitToArray(value)

    override fun parseObject(value: String?): Any? = getService().parseObject(value)

    override fun toJsonString(obj: Any?): String? = getService().toJsonString(obj)
}
