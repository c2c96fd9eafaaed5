package com.jalrilin.android.startup

import android.content.Context
import com.alibaba.pictures.cornerstone.proxy.AppInfoProxy
import com.garsavan.basic.extensions.firstService
import com.garsavan.basic.startup.AndroidStartup
import com.garsavan.common.debug.DebugInitService
import com.garsavan.common.debug.DebugPopcornMock
import java.util.ServiceLoader

class DebugStartUp : AndroidStartup<Any?>() {

    override fun callCreateOnMainThread(): Boolean = true

    override fun create(context: Context): Any {
        initDebug(context)
        return "DebugStartUp"
    }

    fun initDebug(context: Context) {
        // Debug extra service
        ServiceLoader.load(DebugInitService::class.java)?.firstService()?.onInit()

        // Popcorn
        if (AppInfoProxy.instance.isDebug) {
            DebugPopcornMock.initDebugMock(context)
        }
    }

    override fun waitOnMainThread(): Boolean = true

    /**
     * isDebug comes from AppInfoProxy, which is configured by CornerstoneStartUp, so that step
     * runs first; the request recording wraps the interceptor DoloresStartUp installs.
     */
    override fun dependencies(): MutableList<Class<out AndroidStartup<*>>> =
        mutableListOf(CornerstoneStartUp::class.java, DoloresStartUp::class.java)
}
