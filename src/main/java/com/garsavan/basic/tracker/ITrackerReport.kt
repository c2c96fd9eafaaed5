/*
 * init receives the Application; bind ties a view to its tracking arguments and a tracker type
 * string.
 */
package com.garsavan.basic.tracker

import android.app.Application
import android.view.View

/** Click and exposure tracking. */
interface ITrackerReport {
    fun init(application: Application)

    fun bind(view: View, args: Map<String, Any?>?, trackerType: String)

    fun click(pageName: String, arg1: String, args: Map<String, Any?>?)

    fun exposure(pageName: String, arg1: String?, arg2: String?, arg3: String?, args: Map<String, Any?>?)
}
