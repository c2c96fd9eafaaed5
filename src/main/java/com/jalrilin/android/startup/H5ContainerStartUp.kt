/*
 * Prepares the WindVane web container as a startup task that runs on the main thread after the
 * cornerstone task, then returns its name as the result.
 */
package com.jalrilin.android.startup

import android.content.Context
import android.taobao.windvane.jsbridge.WVPluginManager
import com.alibaba.pictures.cornerstone.proxy.LoginManagerProxy
import com.galvemex.android.h5container.api.business.TMUserInfoPlugin
import com.garsavan.basic.startup.AndroidStartup
import com.garsavan.common.account.AccountLoginManager
import com.garsavan.common.h5windvane.plugin.DeleteAccountPlugin
import com.garsavan.common.h5windvane.plugin.GoLoginPlugin

/**
 * H5 容器：绑定网页读取的登录状态服务，注册网页可调用的插件（TmUserInfo、goLogin、DeleteAccount）
 */
class H5ContainerStartUp : AndroidStartup<Any?>() {
    override fun dependencies() = mutableListOf(CornerstoneStartUp::class.java)

    override fun create(context: Context): Any {
        initH5Container(context)
        return "H5ContainerStartUp"
    }

    override fun callCreateOnMainThread(): Boolean = true

    override fun waitOnMainThread(): Boolean = true

    fun initH5Container(context: Context) {
        // Gives LoginManagerProxy an AccountLoginManager as its implementation, built by the
        // lambda passed to use.
        LoginManagerProxy.instance.use { AccountLoginManager() }
        WVPluginManager.registerPlugin(TMUserInfoPlugin.BRIDGE_NAME, TMUserInfoPlugin::class.java)
        // Each string is the name web pages call the plugin by; WindVane is given the plugin's
        // class, not an instance.
        WVPluginManager.registerPlugin("goLogin", GoLoginPlugin::class.java)
        WVPluginManager.registerPlugin("DeleteAccount", DeleteAccountPlugin::class.java)
    }
}
