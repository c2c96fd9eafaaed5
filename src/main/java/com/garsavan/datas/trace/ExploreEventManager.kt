/*
 * Tracks how long the user stays on each page. notifyPageAccess sends the page being left through
 * report, then makes the new page current with its start time and the name of the page before it.
 * report sends a page_explore event whose duration is the time since that page's start.
 */
package com.garsavan.datas.trace

import com.alibaba.fastjson.JSONObject
import com.garsavan.tracker.CustomTrackerReportManager

/**
 * Page dwell ("explore") events: the page the user is on is [currentEvent]; when another page opens, or the app
 * goes to the background, the time spent on it is reported.
 */
object ExploreEventManager {
    @Volatile
    var currentEvent: ExploreEvent? = null

    /** A page opened: the one before it is reported and this one becomes [currentEvent]. */
    fun notifyPageAccess(pageName: String, screenClass: String, params: Map<*, *>?) {
        val previous = currentEvent
        report(previous)
        currentEvent = ExploreEvent(System.currentTimeMillis(), pageName, params.orEmpty().toMutableMap(), screenClass).apply {
            // Empty for the first page, when no page came before.
            fromPageName = previous?.pageName ?: ""
        }
    }

    /** Reports the time spent on the event's page so far. */
    fun report(event: ExploreEvent?) {
        // Null, as on the first page access, sends nothing.
        event ?: return
        val args = JSONObject().apply {
            put("duration", System.currentTimeMillis() - event.startTime)
            put("fromPageName", event.fromPageName)
            put("screenClass", event.screenClass)
            put("pageParam", event.pageParam)
        }
        CustomTrackerReportManager.reportEvent("page_explore", event.pageName, args)
    }
}
