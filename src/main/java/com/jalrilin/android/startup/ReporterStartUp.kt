/*
 * Does no work: create only returns the string "ReporterStartUp", and both main-thread hooks
 * return true.
 */
package com.jalrilin.android.startup

import android.content.Context
import com.garsavan.basic.startup.AndroidStartup

class ReporterStartUp : AndroidStartup<Any?>() {
    override fun create(context: Context): Any? {
        return "ReporterStartUp"
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }
}
