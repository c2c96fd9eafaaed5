/*
 * Gives a process-wide AppInfoProxy that answers app facts (name, channel, version, TTID, env
 * mode, Application, debug flag and config provider). It forwards each call unchanged to
 * getService() from its base class.
 */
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
    }

    override fun getAppName() = getService().getAppName()

    override fun getChannelId() = getService().getChannelId()

    override fun getAppVersion() = getService().getAppVersion()

    override fun getTTID() = getService().getTTID()

    override fun getEnvMode(): EnvMode = getService().getEnvMode()

    override fun getApplication(): Application = getService().getApplication()

    override fun isDebug() = getService().isDebug()

    override fun getConfigProvider(): IAppConfigProvider = getService().getConfigProvider()

}
