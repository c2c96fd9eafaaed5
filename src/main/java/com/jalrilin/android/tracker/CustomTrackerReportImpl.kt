/*
 * Reports custom tracking events through the UTAnalytics default tracker. It converts the argument
 * map to strings before building a UTOriginalCustomHitBuilder hit.
 */
package com.jalrilin.android.tracker

import android.util.Log
import com.google.auto.service.AutoService
import com.garsavan.basic.tracker.ICustomTrackerReport
import com.ut.mini.UTAnalytics
import com.ut.mini.UTHitBuilders
import com.ut.mini.internal.UTOriginalCustomHitBuilder

/**
 * 自定义埋点实现
 */
@AutoService(ICustomTrackerReport::class)
class CustomTrackerReportImpl : ICustomTrackerReport {

    override fun custom(
        pageName: String?,
        arg1: String?,
        arg2: String?,
        arg3: String?,
        args: Map<String, Any?>?
    ) {
        // A call without an event id is sent with event id 19999.
        custom(pageName, 19999, arg1, arg2, arg3, args)
    }

    override fun custom(
        pageName: String?,
        eventId: Int,
        arg1: String?,
        arg2: String?,
        arg3: String?,
        args: Map<String, Any?>?
    ) {
        Log.d(
            "📊UTTrackerReport",
            "📊 [埋点-自定义事件] eventId: $eventId, pageName: $pageName, arg1: $arg1, arg2: $arg2, arg3: $arg3, args: $args"
        )
        // 将 Map<String, Any?> 转换为 Map<String, String>，过滤掉null值
        val stringArgs = args?.mapNotNull { (key, value) ->
            if (value != null) key to value.toString() else null
        }?.toMap()

        // stringArgs holds the args entries as toString() values, minus the null-valued ones; for
        // example {a=1, b=null} becomes {a="1"}. A null args map is passed on as null.
        val builder: UTHitBuilders.UTHitBuilder = UTOriginalCustomHitBuilder(
            pageName,
            eventId,
            arg1,
            arg2,
            arg3,
            stringArgs
        )
        val tracker = UTAnalytics.getInstance().defaultTracker
        tracker.send(builder.build())
    }
}
