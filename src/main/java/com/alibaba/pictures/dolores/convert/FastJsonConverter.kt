/*
 * Provides the JSON conversions used through IJSONConverter, built on fastjson, plus helpers that
 * turn maps and JSON text into URL query or form strings, hand-built JSON objects, or merged JSON.
 * The two parseJson overloads share one pattern: they return null for null input or type, and
 * otherwise return null after logging any parse failure through logE. The URL and form helpers
 * encode each key and value with URLEncoder in UTF-8.
 */
package com.alibaba.pictures.dolores.convert

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.pictures.dolores.log.logE
import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import java.net.URLEncoder

object FastJsonConverter : IJSONConverter {

    fun buildUrlWithQueryParams(
        baseUrl: String,
        params: Map<String, String>?
    ): String {
        if (params.isNullOrEmpty()) {
            return baseUrl
        }
        // Picks "&" when the base already holds a query, so "x?a=1" with b→"c d" gives
        // "x?a=1&b=c+d", and "x" with the same map gives "x?b=c+d".
        return StringBuilder(baseUrl)
			.append(if (baseUrl.contains('?')) "&" else "?")
            .append(params.entries.joinToString("&") { (key, value) ->
                "${URLEncoder.encode(key ?: "", "UTF-8")}=${URLEncoder.encode(value ?: "", "UTF-8")}"
            }).toString()
    }

    @Throws(UnsupportedEncodingException::class)
    fun convertJsonToForm(jsonStr: String): String {
        val jsonObject: JSONObject = JSON.parseObject(jsonStr)
        // Each value goes through Kotlin's toString, so a JSON null becomes the text "null" and a
        // nested object becomes its JSON text before being encoded.
        return jsonObject.keys.map { key ->
            val value = jsonObject[key].toString()
            "${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value, "UTF-8")}"
        }.joinToString("&")
    }

    fun convertMapToDataStr(map: Map<String, String>?): String {
        val buffer = StringBuilder(64)
        buffer.append("{")
        // A null or empty map skips this block, so the result is "{}"; a map a→"b" gives
        // {"a":"b"}.
        map?.takeIf { it.isNotEmpty() }?.let {
            it.entries.forEach() {
                try {
                    val key = it.key
                    val value = it.value
                    if (key == null || value == null) {
                        return@forEach
                    }
                    buffer.append(JSON.toJSONString(key))
                    buffer.append(":")
                    buffer.append(JSON.toJSONString(value))
                    buffer.append(",")
                } catch (ignore: Throwable) {
                }
            }
            // drop the trailing comma
            val length: Int = buffer.length
            // When every entry was skipped, the buffer holds only "{" (length 1), so there is no
            // comma to remove.
            if (length > 1) {
                buffer.deleteCharAt(length - 1)
            }
        }
        buffer.append("}")
        return buffer.toString()
    }

    fun mergeJsonStrings(jsonString1: String, jsonString2: String): String {
        var json1 = JSON.parseObject(jsonString1)
        var json2 = JSON.parseObject(jsonString2)

        // Keys from the second string overwrite equal keys in the first, so {"a":1,"b":2} merged
        // with {"b":3} gives {"a":1,"b":3}.
        for ((key, value) in json2) {
            json1[key] = value
        }

        return JSON.toJSONString(json1)
    }

    override fun <T> parseJson(json: String?, type: Type?): T? {
        if (json == null || type == null) {
            return null
        }
        var t: T? = null
        try {
            t = JSON.parseObject(json, type)
        } catch (e: Throwable) {
            logE("FastJsonConverter", e.toString())
        }
        return t
    }

    override fun <T> parseJson(json: ByteArray?, type: Type?): T? {
        if (json == null || type == null) {
            return null
        }
        var t: T? = null
        try {
            t = JSON.parseObject(json, type)
        } catch (e: Throwable) {
            logE("FastJsonConverter", e.toString())
        }
        return t
    }

    override fun toJsonString(obj: Any?): String {
        return JSON.toJSONString(obj)
    }
}
