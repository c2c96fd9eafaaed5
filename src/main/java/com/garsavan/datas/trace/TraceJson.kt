/*
 * Serializes any value to a JSON string with fastjson. toTraceString and mapToJsonString give the
 * same text, and mapToJson builds an org.json object from a string map.
 */
package com.garsavan.datas.trace

import com.alibaba.fastjson.JSON
import org.json.JSONObject

/** The object as a JSON string. */
fun Any?.toJsonString(): String = JSON.toJSONString(this)

/** The object as a JSON string, for a trace event. */
fun Any?.toTraceString(): String = toJsonString()

fun mapToJson(map: Map<String, String>): JSONObject = JSONObject(map)

fun Map<String, Any>.mapToJsonString(): String = toJsonString()
