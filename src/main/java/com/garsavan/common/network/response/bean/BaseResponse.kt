/*
 * Generic response envelope (success, code, msg, msgKey, data) that is serialized and parsed with
 * FastJSON. fromJson accepts an existing BaseResponse, a String, an org.json or FastJSON
 * JSONObject, or any other object. Anything except a BaseResponse is turned into a JSON string and
 * parsed with the given Type. If full parsing throws, it falls back to reading only the four basic
 * fields, with data left null. Null input, a null type or a failed fallback yields null instead of
 * throwing.
 */
package com.garsavan.common.network.response.bean

import android.util.Log
import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * 统一响应公共实体类
 * 使用 FastJSON 进行序列化/反序列化
 * 支持直接从对象或字符串解析 JSON
 * 
 * @param success 请求是否成功
 * @param code 业务代码
 * @param msg 提示信息
 * @param msgKey 提示信息key，可用于国际化提示
 * @param data 业务数据，泛型类型
 */
@Keep
data class BaseResponse<T>(
    val success: Boolean = false,
    val code: String? = null,
    val msg: String? = null,
    val msgKey: String? = null,
    val data: T? = null
) {
    /**
     * 将响应对象转换为 JSON 字符串
     * 使用 FastJSON 进行序列化
     * 
     * @return JSON 字符串
     */
    fun toJsonString(): String {
        // The fallback string has no data field, and values are interpolated as is. A null code
        // therefore becomes the quoted text "null".
        return try {
            JSON.toJSONString(this)
        } catch (e: Exception) {
            // 降级处理：返回基础信息
            """{"success":$success,"code":"$code","msg":"$msg","msgKey":"$msgKey"}"""
        }
    }
    
    companion object {
        /**
         * 从对象解析响应数据
         * 统一处理对象和字符串两种输入方式
         * 使用 FastJSON 解析
         * 
         * @param obj 响应对象，可能是 String、JSONObject、BaseResponse 等
         * @param type 期望解析的类型令牌
         * @return 解析后的 BaseResponse 对象，失败返回 null
         */
        @JvmStatic
        fun <T> fromJson(obj: Any?, type: Type?): BaseResponse<T>? {
            return parseFromAny(obj, type)
        }
        
        /**
         * 解析辅助方法
         * 处理不同类型的输入对象
         * 
         * @param obj 响应对象
         * @param type 期望解析的类型令牌
         * @return 解析后的 BaseResponse 对象，失败返回 null
         */
        private fun <T> parseFromAny(obj: Any?, type: Type?): BaseResponse<T>? {
            if (obj == null) {
                Log.w(TAG, "fromJson: obj is null")
                return null
            }
            
            if (type == null) {
                Log.w(TAG, "fromJson: type is null")
                return null
            }
            
            return try {
                when (obj) {
                    // 已经是 BaseResponse 对象，直接返回
                    is BaseResponse<*> -> {
                        Log.d(TAG, "fromJson: obj is already BaseResponse, returning directly")
                        // Unchecked cast: type is ignored for this branch, so data keeps whatever
                        // runtime type it already had.
                        @Suppress("UNCHECKED_CAST")
                        obj as BaseResponse<T>
                    }
                    
                    // 字符串类型，直接解析
                    is String -> {
                        parseJsonString<T>(obj, type)
                    }
                    
                    // JSONObject 类型，转换为字符串后解析
                    is JSONObject -> {
                        Log.d(TAG, "fromJson: obj is org.json.JSONObject, converting to string")
                        parseJsonString<T>(obj.toString(), type)
                    }
                    
                    // FastJSON JSONObject 类型，转换为字符串后解析
                    is com.alibaba.fastjson.JSONObject -> {
                        Log.d(TAG, "fromJson: obj is FastJSON JSONObject, converting to string")
                        parseJsonString<T>(obj.toJSONString(), type)
                    }
                    
                    // 其他类型，转换为字符串后尝试解析
                    else -> {
                        Log.d(TAG, "fromJson: obj type is ${obj.javaClass.name}, trying to convert to JSON")
                        // The object is serialized first, so only properties named like the
                        // envelope fields survive into the parsed result.
                        parseJsonString<T>(JSON.toJSONString(obj), type)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "fromJson: error - ${e.message}", e)
                null
            }
        }
        
        /**
         * 解析 JSON 字符串核心方法
         * 使用 FastJSON 的 parseObject 进行反序列化
         * 
         * @param jsonStr JSON 字符串
         * @param type 期望解析的类型令牌
         * @return 解析后的 BaseResponse 对象，失败返回 null
         */
        private fun <T> parseJsonString(jsonStr: String?, type: Type?): BaseResponse<T>? {
            // An empty string gives null, not an empty envelope. The type check repeats the
            // caller's check so this method stands on its own.
            if (jsonStr.isNullOrEmpty()) {
                Log.w(TAG, "fromJson: json string is null or empty")
                return null
            }
            
            if (type == null) {
                Log.w(TAG, "fromJson: type is null")
                return null
            }
            
            return try {
                Log.d(TAG, "fromJson: parsing json = $jsonStr")
                // type goes straight to parseObject, so it must describe the whole
                // BaseResponse<T>, not only T.
                val result = JSON.parseObject<BaseResponse<T>>(jsonStr, type)
                Log.d(TAG, "fromJson: parse success, response = $result")
                result
            } catch (e: JSONException) {
                Log.e(TAG, "fromJson: FastJSON parse error - ${e.message}", e)
                // 尝试解析基础字段
                tryParseBasicFields(jsonStr)
            } catch (e: Exception) {
                Log.e(TAG, "fromJson: parse error - ${e.message}", e)
                tryParseBasicFields(jsonStr)
            }
        }
        
        /**
         * 尝试从 JSON 字符串中解析基础字段
         * 用于容错处理
         * 
         * @param jsonStr JSON 字符串
         * @return 解析后的 BaseResponse 对象，失败返回 null
         */
        private fun <T> tryParseBasicFields(jsonStr: String): BaseResponse<T>? {
            return try {
                // Text that is not a valid JSON object throws here, and the method then returns
                // null.
                val jsonObject = JSON.parseObject(jsonStr)
                
                // getBooleanValue gives false for a missing key, which matches the constructor
                // default. The getString calls give null for missing keys.
                val success = jsonObject.getBooleanValue("success")
                val code = jsonObject.getString("code")
                val msg = jsonObject.getString("msg")
                val msgKey = jsonObject.getString("msgKey")
                
                Log.d(TAG, "tryParseBasicFields: success=$success, code=$code, msg=$msg, msgKey=$msgKey")
                
                BaseResponse<T>(
                    success = success,
                    code = code,
                    msg = msg,
                    msgKey = msgKey,
                    data = null
                )
            } catch (e: Exception) {
                Log.e(TAG, "tryParseBasicFields: failed - ${e.message}", e)
                null
            }
        }
        
        private const val TAG = "BaseResponse"
    }
}
