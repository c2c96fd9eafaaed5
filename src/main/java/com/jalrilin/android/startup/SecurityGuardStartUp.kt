/*
 * Initializes the open security guard through SecurityGuardComUtils with the given context;
 * NetworkStartUp and PayStartUp list this class among their dependencies.
 */
package com.jalrilin.android.startup

import android.content.Context
import com.garsavan.basic.startup.AndroidStartup
import com.garsavan.common.security.SecurityGuardComUtils

class SecurityGuardStartUp : AndroidStartup<Any?>() {
    override fun create(context: Context): Any {
        SecurityGuardComUtils.initOpenSecurityGuard(context)
        return "SecurityGuardStartUp"
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    companion object {

    }
}
