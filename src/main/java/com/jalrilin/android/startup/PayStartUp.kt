/*
 * Initializes payment by handing the context to the first IPay implementation that ServiceLoader
 * finds. NetworkStartUp, SecurityGuardStartUp and CornerstoneStartUp are listed as dependencies,
 * and both main-thread hooks return true.
 */
package com.jalrilin.android.startup

import android.content.Context
import com.garsavan.basic.extensions.firstService
import com.garsavan.pay.IPay
import java.util.ServiceLoader

class PayStartUp: BaseStartUp() {
    override fun dependencies() =
        mutableListOf(NetworkStartUp::class.java, SecurityGuardStartUp::class.java, CornerstoneStartUp::class.java)

    override fun create(context: Context): Any {
        initPay(context)
        return "PayStartUp"
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    fun initPay(context: Context) {
        // Only the first IPay found by ServiceLoader is initialized. If firstService() yields
        // null, nothing happens.
        ServiceLoader.load(IPay::class.java)?.firstService()?.initPay(context)
    }
}
