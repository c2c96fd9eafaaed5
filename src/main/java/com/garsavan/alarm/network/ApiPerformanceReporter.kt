/*
 * Tracks cold-start timing and commits per-API response durations to AppMonitor. The cold-start
 * path needs onColdStartBegin before onColdStartDataReady: the first arms the shared volatile
 * fields, and the second either stamps the ready time or clears all three on failure. In the code
 * shown, cold start only logs its timing and commits nothing. reportApiPerformance registers the
 * monitor point through StatManager and then commits one "api" dimension and one "duration"
 * measure for each call.
 */
package com.garsavan.alarm.network

import android.util.Log
import com.alibaba.mtl.appmonitor.AppMonitor
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet
import com.garsavan.basic.utils.blankj.LogUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * 接口性能上报器
 *
 * - 冷启动数据返回记录
 * - 核心 API 响应时间（接口响应时间）
 */
object ApiPerformanceReporter {

    private const val TAG = "ApiPerformanceReporter"

    // ==================== 核心 API 路径（用于判断请求是否命中核心接口）====================

    val knownApiPaths: Set<String> = setOf(
        "api/maiseat/in-guide/home",
        "api/maiseat/in-guide/search",
        "api/maiseat/project/detail",
        "api/maiseat/queryOrderDetail",
        "api/maiseat/createSession",
        "api/maiseat/confirmOrder",
        "api/maiseat/submitOrder",
        "api/maiseat/payment/method",
        "api/maiseat/payment/pay",
        "api/maiseat/ticket/wallet/queryUserPerformList",
        "api/maiseat/ticket/wallet/queryUserPerformDetail",
        "api/maiseat/user/login",
        "api/merchant/my/queryBaseInfo"
    )

    /**
     * Volatile makes each write visible to other threads, but the three fields are updated one by
     * one, not as a single atomic step.
     */
    @Volatile var coldStartBeginTime: Long = 0L
    @Volatile var dataReadyTime: Long = 0L
    @Volatile var coldStartEnabled: Boolean = false

    val pendingReports = ConcurrentHashMap<String, Long>()

    // ==================== 冷启动数据返回 ====================

    /**
     * 冷启动开屏请求开始时调用：记录开始时间并开启冷启动模式。
     */
    fun onColdStartBegin() {
        coldStartEnabled = true
        coldStartBeginTime = System.currentTimeMillis()
        dataReadyTime = 0L
    }

    /**
     * 冷启动开屏请求终态后调用。
     * - [dataReady]=true（请求成功）→ 记录 dataReadyTime
     * - [dataReady]=false（请求失败）→ 重置冷启动状态，不上报任何数据
     */
    fun onColdStartDataReady(dataReady: Boolean) {
        try {
            // Skips when begin was never called or the state was already reset, for example by an
            // earlier failed request.
            if (!coldStartEnabled || coldStartBeginTime <= 0L) {
                Log.d(TAG, "非冷启动模式或未开始，跳过")
                return
            }

            // On failure all cold-start state is cleared, so a later ready call is ignored until
            // onColdStartBegin runs again.
            if (!dataReady) {
                Log.d(TAG, "冷启动请求失败，跳过性能上报")
                coldStartBeginTime = 0L
                dataReadyTime = 0L
                coldStartEnabled = false
                return
            }

            dataReadyTime = System.currentTimeMillis()
            Log.d(TAG, "冷启动数据返回: dataReadyTime=$dataReadyTime")

            Log.d(
                TAG,
                "冷启动上报条件不满足: begin=$coldStartBeginTime, dataReady=$dataReadyTime, pageVisible=0"
            )
        } catch (e: Exception) {
            Log.e(TAG, "onColdStartDataReady 异常", e)
        }
    }

    /**
     * 规范化接口名称
     */
    fun normalizeApiName(apiName: String?): String {
        // Both null and "" become "unknown", so callers always get a non-empty name.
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

    /**
     * 判断 apiName 是否匹配核心 API
     */
    fun isKnownApiPath(apiName: String?): Boolean {
        if (apiName.isNullOrEmpty()) return false
        // Matching is by substring, so full URLs match without normalizing, and longer paths that
        // contain a listed path also count as known.
        return knownApiPaths.any { apiName.contains(it) }
    }

    // ==================== 接口性能 ====================

    /**
     * 接口性能上报
     * 维度：api；度量：duration(ms)
     */
    fun reportApiPerformance(durationMs: Long, apiName: String) {
        // The map keys give the schema names passed to registration, and the values are what gets
        // committed.
        val dimensions = linkedMapOf("api" to apiName)
        val measures = mapOf("duration" to durationMs.toDouble())

        try {
            // After the first successful registration, this call returns at once on the map check.
            com.garsavan.alarm.StatManager.registerMonitor(dimensions.keys, measures.keys)
            AppMonitor.Stat.commit(
                "maiseat_api_perf",
                "api_performance",
                DimensionValueSet.fromStringMap(dimensions),
                MeasureValueSet.create(measures)
            )
        } catch (e: Exception) {
            LogUtils.e(
                "StatManager",
                "提交性能埋点失败: module=maiseat_api_perf, monitorPoint=api_performance",
                e
            )
        }
        // This log runs even when the commit above threw.
        Log.d(TAG, "API性能上报: api_performance dimensions=$dimensions, measures=$measures")
    }
}
