/*
 * Configures Cornerstone on the main thread after UtilsStartUp, and the main thread waits for it
 * to finish. initCornerstone sets the client name, the application, the config group and the local
 * KV store. It then installs a provider that maps a stored environment code to an EnvMode and
 * builds the TTID. In release builds it writes the ONLINE code under that same preference key.
 * Finally it ties LogUtils output to the debug flag that AppInfoProxy reports.
 */
package com.jalrilin.android.startup

import android.app.Application
import android.content.Context
import com.alibaba.pictures.cornerstone.Cornerstone
import com.alibaba.pictures.cornerstone.EnvMode
import com.alibaba.pictures.cornerstone.IAppBaseInfoProvider
import com.alibaba.pictures.cornerstone.proxy.AppInfoProxy
import com.alibaba.pictures.cornerstone.proxy.CloudConfigProxy
import com.alibaba.pictures.cornerstone.proxy.LocalKVProxy
import com.garsavan.basic.APPClient
import com.garsavan.basic.extensions.firstService
import com.garsavan.basic.utils.blankj.AppUtils
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.basic.utils.blankj.SPUtils
import com.garsavan.basic.utils.blankj.Utils
import com.garsavan.common.build.BuildTypeService
import com.garsavan.basic.startup.AndroidStartup
import com.jalrilin.android.build.BuildType
import java.util.ServiceLoader

class CornerstoneStartUp : BaseStartUp() {

    override fun callCreateOnMainThread(): Boolean = true

    override fun create(context: Context): String {
        initCornerstone(context)
        return "CornerstoneStartUp"
    }

    /**
     * UtilsStartUp is ordered before this step, and the provider below calls SPUtils, Utils and
     * AppUtils.
     */
    override fun dependencies(): MutableList<Class<out AndroidStartup<*>>> =
        mutableListOf(UtilsStartUp::class.java)

    override fun waitOnMainThread(): Boolean = true

    fun initCornerstone(context: Context) {
        // The cast throws ClassCastException if applicationContext is not an Application.
        val application = context.applicationContext as Application
        Cornerstone.clientName = APPClient.JalriLin.clientName
        Cornerstone.application = application

        CloudConfigProxy.defaultGroupName = "android_dpl_config"
        LocalKVProxy.storeName = "ims_dpl_local_kv_data"

        Cornerstone.baseAppInfoProvider = object : IAppBaseInfoProvider {
            override fun getEnv(): EnvMode {
                // 读取本地保存的测试环境, 未匹配时使用预发环境
                val envMode = SPUtils.getInstance().sp.getInt("test_cornerstone_envMode", -1)
                // The preference is read on each getEnv call rather than cached, and each known
                // code returns its matching EnvMode.
                when (envMode) {
                    EnvMode.TEST.envMode -> {
                        return EnvMode.TEST
                    }

                    EnvMode.PREPARE.envMode -> {
                        return EnvMode.PREPARE
                    }

                    EnvMode.ONLINE.envMode -> {
                        return EnvMode.ONLINE
                    }

                    EnvMode.TEST_SANDBOX.envMode -> {
                        return EnvMode.TEST_SANDBOX
                    }

                    EnvMode.GRAY.envMode -> {
                        return EnvMode.GRAY
                    }

                    else -> {
                        return EnvMode.PREPARE
                    }
                }
            }

            override fun getTTID(): String {
                // The TTID is the package name, then "@android_", then AppUtils.getAppVersionName().
                return "${Utils.getApp().packageName}@android_${AppUtils.getAppVersionName()}"
            }
        }

        // The first BuildTypeService that ServiceLoader finds is used. If none is registered, the
        // local BuildType decides.
        val typeService: BuildTypeService = ServiceLoader.load(BuildTypeService::class.java)
            ?.firstService<BuildTypeService>()
            ?: BuildType()
        // This runs on every release launch and overwrites whatever environment code was stored
        // before under that key.
        if (typeService.isRelease()) {
            val envMode = EnvMode.ONLINE.envMode
            SPUtils.getInstance("").sp.edit().putInt("test_cornerstone_envMode", envMode).apply()
        }

        // Log switch follows debug mode
        LogUtils.config.logSwitch = AppInfoProxy.instance.isDebug
    }
}
