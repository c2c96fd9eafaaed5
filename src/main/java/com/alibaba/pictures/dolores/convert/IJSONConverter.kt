/*
 * Parsing to a runtime Type allows generic targets; toJsonString returns text, never null.
 */
package com.alibaba.pictures.dolores.convert

import java.lang.reflect.Type

/** Reads and writes the JSON of requests and responses. */
interface IJSONConverter {
    fun <T> parseJson(json: String?, type: Type?): T?

    fun <T> parseJson(json: ByteArray?, type: Type?): T?

    fun toJsonString(obj: Any?): String
}
