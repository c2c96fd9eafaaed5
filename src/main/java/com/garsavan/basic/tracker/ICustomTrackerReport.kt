/*
 * Two overloads: the second also carries an integer event id; every argument may be null.
 */
package com.garsavan.basic.tracker

/** Custom tracking events. */
interface ICustomTrackerReport {
    fun custom(pageName: String?, arg1: String?, arg2: String?, arg3: String?, args: Map<String, Any?>?)

    fun custom(pageName: String?, eventId: Int, arg1: String?, arg2: String?, arg3: String?, args: Map<String, Any?>?)
}
