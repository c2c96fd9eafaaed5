/*
 * Converts JSON text or UTF-8 bytes into the given type, and any object to JSON, through one
 * shared Gson.
 */
package com.alibaba.pictures.dolores.convert

import com.google.gson.Gson
import java.lang.reflect.Type

/** JSON through Gson. */
object GsonConverter : IJSONConverter {
    private val gson = Gson()

    /**
     * Null or empty text, or a null type, gives null without calling Gson.
     */
    override fun <T> parseJson(json: String?, type: Type?): T? =
        if (json.isNullOrEmpty() || type == null) null else gson.fromJson<T>(json, type)

    override fun <T> parseJson(json: ByteArray?, type: Type?): T? = parseJson(json?.toString(Charsets.UTF_8), type)

    override fun toJsonString(obj: Any?): String = gson.toJson(obj)
}
