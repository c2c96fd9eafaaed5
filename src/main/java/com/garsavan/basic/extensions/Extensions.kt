package com.garsavan.basic.extensions

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.util.ServiceLoader

/** The first provider the loader finds, or null. */
fun <T> ServiceLoader<T>.firstService(): T? = iterator().let { if (it.hasNext()) it.next() else null }

/** The first provider that is a [T], or null. */
inline fun <reified T> ServiceLoader<*>.firstOrNullOf(): T? = firstOrNull { it is T } as T?

fun Any?.toJson(): String = JSON.toJSONString(this)

/** The object as a JSON object, or null when it is not one (null, a list, a plain value). */
fun Any?.toJsonObject(): JSONObject? = JSON.toJSON(this) as? JSONObject
