/*
 * Forwards page-tracking calls to the UTAnalytics default tracker, fetching it from
 * UTAnalytics.getInstance() on every call instead of keeping it. Most methods pass their arguments
 * straight through. The two that take property maps convert the values to strings first, and
 * pageDisAppear reapplies the stored page name before closing the page.
 */
package com.jalrilin.android.tracker

import android.util.Log
import com.google.auto.service.AutoService
import com.garsavan.basic.tracker.IPageTrackerReport
import com.ut.mini.UTAnalytics

/**
 * 页面埋点实现
 */
@AutoService(IPageTrackerReport::class)
class PageTrackerReportImpl : IPageTrackerReport {
    override fun getGlobalProperty(key: String): String? {
        return UTAnalytics.getInstance().defaultTracker.getGlobalProperty(key)
    }

    override fun pageAppear(aPageObject: Any?) {
        UTAnalytics.getInstance().defaultTracker.pageAppear(aPageObject)
    }

    override fun pageAppearDonotSkip(aPageObject: Any?) {
        Log.d(
            "📊UTTrackerReport",
            "📊 [埋点-页面开始]: $aPageObject"
        )
        UTAnalytics.getInstance().defaultTracker.pageAppearDonotSkip(aPageObject)
    }

    override fun pageDisAppear(aPageObject: Any?) {
        val pageProperties = UTAnalytics.getInstance().defaultTracker.getPageProperties(aPageObject)
        // Reads the name back from the page's own properties; missing properties or a missing name
        // give null, which is then passed to updatePageName. The cast needs a String or null under
        // "pageName".
        val pageName = pageProperties?.get("pageName") as String?
        Log.d(
            "📊UTTrackerReport",
            "📊 [埋点-页面结束] pageName: $pageName args: $pageProperties"
        )
        // 更新页面名称，确保埋点时使用正确的页面名称
        UTAnalytics.getInstance().defaultTracker.updatePageName(aPageObject, pageName)
        // Runs after updatePageName so that closing the page uses the name just applied.
        UTAnalytics.getInstance().defaultTracker.pageDisAppear(aPageObject)
    }

    override fun setGlobalProperty(
        key: String,
        value: String
    ) {
        UTAnalytics.getInstance().defaultTracker.setGlobalProperty(key, value)
    }


    override fun skipPage(aPageObject: Any?) {
        UTAnalytics.getInstance().defaultTracker.skipPage(aPageObject)
    }

    override fun turnOffAutoPageTrack() {
        UTAnalytics.getInstance().turnOffAutoPageTrack()
    }

    /**
     * Unlike updatePageProperties, entries with null values are kept here as null rather than
     * dropped.
     */
    override fun updateNextPageProperties(args: Map<String, Any?>) {
        // Values are handed on as text, as updatePageProperties does.
        UTAnalytics.getInstance().defaultTracker.updateNextPageProperties(args.mapValues { it.value?.toString() })
    }

    override fun updatePageProperties(
        aPageObject: Any?,
        args: Map<String, Any?>?
    ) {
        // pageName is read from the raw args only for the log line and is not applied separately.
        val pageName = args?.get("pageName")
        // 将 Map<String, Any?> 转换为 Map<String, String>，过滤掉null值
        val stringArgs = args?.mapNotNull { (key, value) ->
            if (value != null) key to value.toString() else null
        }?.toMap()
        Log.d(
            "📊UTTrackerReport",
            "📊 [埋点-页面属性更新]  pageName: $pageName args: $stringArgs"
        )
        UTAnalytics.getInstance().defaultTracker.updatePageProperties(aPageObject, stringArgs)
    }

}
