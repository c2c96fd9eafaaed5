/*
 * Registers the API performance monitor point with AppMonitor at most once per process and records
 * each successful registration in a concurrent map. The key and the module and point names are
 * fixed, so whichever call registers first decides the dimension and measure names for the point,
 * and later arguments are ignored.
 */
package com.garsavan.alarm

import com.alibaba.mtl.appmonitor.AppMonitor
import com.alibaba.mtl.appmonitor.model.DimensionSet
import com.alibaba.mtl.appmonitor.model.MeasureSet
import com.garsavan.basic.utils.blankj.LogUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * AppMonitor 监控点统一管理器。
 *
 * 职责：
 * 1. 维护已注册的监控点 Map，按 "module|monitorPoint" 去重
 * 2. 提供 [registerMonitor] 作为注册入口
 * 3. register 异常仅记日志，不向外抛出
 */
object StatManager {

    /** 已注册的监控点集合，key = "module|monitorPoint"，防止重复注册 */
    val monitorRegistry = ConcurrentHashMap<String, Boolean>()

    /**
     * 注册监控点（如已注册则跳过）。
     *
     * 内部通过 [MeasureSet.create]/[DimensionSet.create] 各自独立构建。
     */
    fun registerMonitor(dimensions: Set<String>, measures: Set<String>) {
        // The key does not depend on the arguments, so calls with different dimension or measure
        // sets all count as the same monitor point.
        val monitorKey = "maiseat_api_perf|api_performance"
        if (monitorRegistry.containsKey(monitorKey)) return

        val measureSet = MeasureSet.create(measures)
        val dimensionSet = DimensionSet.create(dimensions)

        if (monitorRegistry.containsKey(monitorKey)) return

        try {
            AppMonitor.register(
                "maiseat_api_perf",
                "api_performance",
                measureSet,
                dimensionSet
            )
            // The point is marked only after register returns without throwing, so a failed
            // registration is tried again on the next call.
            monitorRegistry[monitorKey] = true
            LogUtils.d(
                "StatManager",
                "注册监控点成功: module=maiseat_api_perf, monitorPoint=api_performance"
            )
        } catch (e: Exception) {
            LogUtils.e(
                "StatManager",
                "注册监控点异常: module=maiseat_api_perf, monitorPoint=api_performance",
                e
            )
        }
    }
}
