/*
 * Forwards click and exposure events to the first ITrackerReport service, which is looked up once
 * on first use. @JvmStatic lets Java callers use these methods as plain static methods.
 */
package com.garsavan.tracker

import com.garsavan.basic.extensions.firstService
import com.garsavan.basic.tracker.ITrackerReport
import java.util.ServiceLoader

/** Click and exposure tracking, handed on to the app's [ITrackerReport]; without one, calls do nothing. */
object TrackerReportManager {
    private val loaded: ITrackerReport? by lazy { ServiceLoader.load(ITrackerReport::class.java).firstService() }

    @JvmStatic
    fun reportClick(pageName: String, arg1: String, args: Map<String, Any?>?) {
        // A null args is passed on as it is; the spm overload instead turns null into an empty map
        // before adding its spm entry.
        loaded?.click(pageName, arg1, args)
    }

    /** A click whose spm travels with its arguments. */
    @JvmStatic
    fun reportClick(pageName: String, spm: String, arg1: String, args: Map<String, Any?>?) =
        reportClick(pageName, arg1, args.orEmpty() + ("spm" to spm))

    @JvmStatic
    fun reportExposure(pageName: String, arg1: String, args: Map<String, Any?>?) {
        // Exposure takes two more arguments than click, and both are always null here.
        loaded?.exposure(pageName, arg1, null, null, args)
    }

    /** An item shown on a page: same as [reportExposure]. */
    @JvmStatic
    fun reportEvent(pageName: String, arg1: String, args: Map<String, Any?>?) = reportExposure(pageName, arg1, args)
}
