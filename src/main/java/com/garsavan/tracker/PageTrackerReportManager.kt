/*
 * Looks up the page tracker service once, lazily on first use, and offers it either directly or
 * through setGlobalProperty.
 */
package com.garsavan.tracker

import com.garsavan.basic.extensions.firstService
import com.garsavan.basic.tracker.IPageTrackerReport
import java.util.ServiceLoader

/** The app's page tracker, found through [ServiceLoader]; without one, calls do nothing. */
object PageTrackerReportManager {
    private val loaded: IPageTrackerReport? by lazy { ServiceLoader.load(IPageTrackerReport::class.java).firstService() }

    /**
     * Callers must handle null here, because no service may be registered.
     */
    fun getReport(): IPageTrackerReport? = loaded

    /** A property sent with every later event. */
    fun setGlobalProperty(key: String, value: String) {
        loaded?.setGlobalProperty(key, value)
    }
}
