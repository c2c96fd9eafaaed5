package com.alibaba.pictures.cornerstone.proxy

import android.app.Application
import com.alibaba.pictures.cornerstone.EnvMode
import com.alibaba.pictures.cornerstone.common.IAppConfigProvider
import com.alibaba.pictures.cornerstone.impl.AppInfoImpl
import com.alibaba.pictures.cornerstone.protocol.IAppInfo

class AppInfoProxy : BaseServiceProxy<IAppInfo>(), IAppInfo {

    companion object {
        @JvmField
        val instance: AppInfoProxy = AppInfoProxy().apply { use { AppInfoImpl() } }

        /** Same as [instance]. */
        @JvmField
        val c: AppInfoProxy = instance

        val appName: String get() = instance.getAppName()
        val application: Application get() = instance.getApplication()
        val debug: Boolean get() = instance.isDebug()
    }

    override fun getAppName() = getService().getAppName()

    override fun getChannelId() = getService().getChannelId()

    override fun getAppVersion() = getService().getAppVersion()

    override fun getTTID() = getService().getTTID()

    override fun getEnvMode(): EnvMode = getService().getEnvMode()

    override fun getApplication(): Application = getService().getApplication()

    override fun isDebug() = getService().isDebug()
    /** Same as [getAppVersion]. */
    fun c(): String = getAppVersion()
    /** Same as [isDebug]. */
    fun h(): Boolean = isDebug()

    /** Same as [getEnvMode]. */
    fun a(): EnvMode = getEnvMode()

    /** The app key the security component knows the app by: its name. */
    fun m(): String = getAppName()

    override fun getConfigProvider(): IAppConfigProvider = getService().getConfigProvider()

}
