/*
 * Starts a server time sync, with NetworkStartUp and DoloresStartUp listed as dependencies.
 */
package com.jalrilin.android.startup

import android.content.Context
import com.garsavan.common.manager.ServerTimeManager

class ServerTimeStartUp : BaseStartUp() {
    override fun dependencies() = mutableListOf(NetworkStartUp::class.java, DoloresStartUp::class.java)

    override fun create(context: Context): Any {
        ServerTimeManager.syncServerTime()
        return "ServerTimeStartUp"
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    /**
     * Unlike every other startup here, this one returns false, though it still returns true for
     * callCreateOnMainThread.
     */
    override fun waitOnMainThread(): Boolean {
        return false
    }
}
