/*
 * Answers app-info queries from three sources: the values stored on Cornerstone, the optional
 * base-info provider, and the installed package. Nothing is cached, so each call reflects their
 * state at that moment. The class also serves as its own config provider.
 */
package com.alibaba.pictures.cornerstone.impl

import android.app.Application
import android.content.pm.ApplicationInfo
import com.alibaba.pictures.cornerstone.Cornerstone
import com.alibaba.pictures.cornerstone.EnvMode
import com.alibaba.pictures.cornerstone.common.IAppConfigProvider
import com.alibaba.pictures.cornerstone.protocol.IAppInfo

/** The app's facts, from what the app set on [Cornerstone] and from its package. */
class AppInfoImpl : IAppInfo, IAppConfigProvider {
    override fun getAppName(): String = Cornerstone.clientName

    override fun getChannelId(): String = Cornerstone.channelId

    override fun getAppVersion(): String {
        val app = getApplication()
        // Asks the package manager for this package's versionName; a null versionName becomes an
        // empty string.
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }

    override fun getTTID(): String = Cornerstone.baseAppInfoProvider?.getTTID() ?: ""

    /**
     * With no provider set, this reports ONLINE, and getTTID above reports an empty string.
     */
    override fun getEnvMode(): EnvMode = Cornerstone.baseAppInfoProvider?.getEnv() ?: EnvMode.ONLINE

    override fun getApplication(): Application = Cornerstone.application

    /**
     * Tests the debuggable bit in the manifest's application flags.
     */
    override fun isDebug(): Boolean = getApplication().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun getConfigProvider(): IAppConfigProvider = this
}
