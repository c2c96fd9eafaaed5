/*
 * Records when each network request starts and turns request objects into JSON strings for alarm
 * reports. Start times sit in a concurrent cache keyed by normalized API name plus the kernel's
 * identity hash. Two requests to the same API therefore get separate entries while both are in
 * flight.
 */
package com.garsavan.alarm.network

import android.os.SystemClock
import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.pictures.dolores.DoloresKernel
import java.util.concurrent.ConcurrentHashMap

/**
 * 网络接口告警上报器
 */
object NetworkAlarmReporter {

    private const val TAG = "NetworkAlarmReporter"

    val reporterCache = ConcurrentHashMap<String, Long>()

    // ==================== 工具方法 ====================

    /**
     * 构建 cacheKey（使用 apiName + kernel 唯一标识）
     */
    fun buildKernelKey(kernel: DoloresKernel<*>): String {
        return "${normalizeApiName(kernel.apiName)}#${System.identityHashCode(kernel)}"
    }

    fun normalizeApiName(apiName: String?): String {
        if (apiName.isNullOrEmpty()) return "unknown"
        return try {
            if (apiName.contains("/api/")) {
                "api/" + apiName.substringAfter("/api/")
            } else {
                apiName
            }
        } catch (e: Exception) {
            "unknown"
        }
    }

    /** Notes when the request starts (elapsed realtime), for the alarm report of its answer. */
    fun onRequestStart(kernel: DoloresKernel<*>) {
        // elapsedRealtime is monotonic, so wall-clock changes do not skew the later duration. A
        // second start for the same kernel overwrites the first.
        reporterCache[buildKernelKey(kernel)] = SystemClock.elapsedRealtime()
    }

    fun extractRequestParams(kernel: DoloresKernel<*>): String {
        return try {
            // A missing request, or one that does not serialize to a JSON object, yields "{}" and
            // not an error.
            val request = kernel.doloresRequest ?: return "{}"
            val json = JSON.toJSON(request) as? JSONObject ?: return "{}"
            // 过滤 DoloresRequest 类中不需要打印的字段
            json.remove("apiPath")
            json.remove("exDoloresGlobalMap")
            json.remove("httpRequest")
            json.toJSONString()
        } catch (e: Exception) {
            // Any serialization failure is logged and reported as "{}", so callers always get a
            // JSON string.
            Log.e(TAG, "提取请求参数失败", e)
            "{}"
        }
    }
}
