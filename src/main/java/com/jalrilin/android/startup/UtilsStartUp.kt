/*
 * Passes the application object to Utils.init; NetworkStartUp reads Utils.getApp() when building
 * its version tag.
 */
package com.jalrilin.android.startup

import android.app.Application
import android.content.Context
import com.garsavan.basic.utils.blankj.Utils

class UtilsStartUp: BaseStartUp() {
    override fun create(context: Context): Any {
        initUtils(context)
        return "UtilsStartUp"
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    fun initUtils(context: Context){
        // The cast throws ClassCastException if applicationContext is not an Application.
        Utils.init(context.applicationContext as Application);
    }
}
