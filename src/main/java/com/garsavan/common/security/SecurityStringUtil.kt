/*
 * Produces a string for signing by parsing the input JSON, rebuilding it with keys sorted at every
 * level and scalars turned to strings, then adding the timestamp under "epeius" before
 * serializing.
 */
package com.garsavan.common.security

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

object SecurityStringUtil {

    @JvmStatic
    fun sign(data: String, timestamp: String): String {
        println("signData data = $data, timestamp = $timestamp")
        val jsonObj = JSONObject()
        if (data.length > 0) {
            // Input must parse to a JSON object; an array or scalar fails this cast, while an
            // empty string yields just the timestamp entry.
            jsonObj.putAll(JSON.parse(data) as Map<out String, Any?>)
        }
        val sortedJsonObject = sortJsonKeys(jsonObj) as JSONObject
        // The rebuilt object keeps insertion order, so "epeius" lands last rather than in sorted
        // place, unless the input already had that key, whose place is then kept.
        sortedJsonObject["epeius"] = timestamp
        val jsonString = JSON.toJSONString(sortedJsonObject)
        println("signData jsonString = $jsonString")
        return jsonString
    }

    @JvmStatic
    fun sortJsonKeys(data: Any?): Any? {
        if (data == null) {
            // Null becomes the text "null", and numbers and booleans become strings, so {"n":5}
            // serializes as {"n":"5"}.
            return "null"
        }
        when (data) {
            is String -> {
                return data
            }
            is Number -> {
                return data.toString()
            }
            is Boolean -> {
                return data.toString()
            }
            is JSONArray -> {
                val newArray = JSONArray()
                for (element in data) {
                    newArray.add(sortJsonKeys(element))
                }
                return newArray
            }
            is JSONObject -> {
                val sortedKeys = data.keys.sorted()
                val newObject = JSONObject(true) // 使用true参数以保持键值对的顺序
                for (key in sortedKeys) {
                    newObject[key] = sortJsonKeys(data[key])
                }
                return newObject
            }
            else -> {
                return data.toString()
            }
        }
    }
}
