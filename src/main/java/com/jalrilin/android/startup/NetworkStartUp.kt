/*
 * Starts the network SDK, with SecurityGuardStartUp and CornerstoneStartUp listed as dependencies.
 * It initializes NetworkSdkSetting, sets a package-and-version tag on GlobalAppRuntimeInfo, then
 * sets up SessionCenter with the app name from AppInfoProxy in the ENV.PREPARE environment.
 */
package com.jalrilin.android.startup

import android.content.Context
import anet.channel.Config
import anet.channel.GlobalAppRuntimeInfo
import anet.channel.SessionCenter
import anet.channel.entity.ENV
import anet.channel.util.ALog
import anetwork.channel.http.NetworkSdkSetting
import com.alibaba.pictures.cornerstone.proxy.AppInfoProxy
import com.garsavan.basic.startup.AndroidStartup
import com.garsavan.basic.utils.blankj.AppUtils
import com.garsavan.basic.utils.blankj.Utils

class NetworkStartUp: AndroidStartup<Any?>() {
    override fun dependencies() = mutableListOf(SecurityGuardStartUp::class.java, CornerstoneStartUp::class.java)

    override fun create(context: Context): Any {
        initNetworkSdk(context)
        return "NetworkStartUp"
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    fun initNetworkSdk(context: Context) {
        NetworkSdkSetting.init(context)
        // The value is the package name, then "@android_", then AppUtils.getAppVersionName(). Utils.getApp() must
        // already be initialized.
        GlobalAppRuntimeInfo.f(Utils.getApp().packageName + "@android_" + AppUtils.getAppVersionName())
        val appName = AppInfoProxy.instance.getAppName()
        // ENV.PREPARE is fixed here, so every run sets up SessionCenter against that environment.
        val env = ENV.PREPARE
        // 以预发环境初始化SessionCenter
        synchronized(SessionCenter::class.java) {
            if (context == null) {
                ALog.d("awcn.SessionCenter", "context is null!", null)
                throw NullPointerException("init failed. context is null")
            }
            var config = Config.a(appName, env)
            // When Config.a returns null, a Config built by Config.Builder from the same appName
            // and env is passed to SessionCenter.n instead.
            if (config == null) {
                val builder = Config.Builder()
                builder.b = appName
                builder.c = env
                config = builder.a()
            }
            SessionCenter.n(context, config)
        }
    }
}
