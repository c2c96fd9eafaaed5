/*
 * Looks up the first ICustomTrackerReport service once, on the first reportEvent, and forwards
 * events to it. The lazy keeps whatever the lookup returned, null included, for the rest of the
 * process.
 */
package com.garsavan.tracker

import com.alibaba.fastjson.JSONObject
import com.garsavan.basic.extensions.firstService
import com.garsavan.basic.tracker.ICustomTrackerReport
import java.util.ServiceLoader

/** Custom events, handed on to the app's [ICustomTrackerReport]; without one, calls do nothing. */
object CustomTrackerReportManager {
    private val loaded: ICustomTrackerReport? by lazy { ServiceLoader.load(ICustomTrackerReport::class.java).firstService() }

    /** The event [eventName] about [arg1] (such as an API), with [args] as its properties. */
    fun reportEvent(eventName: String, arg1: String, args: JSONObject) {
        // Only the event name, its subject and the properties are passed on; the first and fourth
        // arguments are always null.
        loaded?.custom(null, eventName, arg1, null, args)
    }
}
