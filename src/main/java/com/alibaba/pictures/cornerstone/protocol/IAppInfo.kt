package com.alibaba.pictures.cornerstone.protocol

import android.app.Application
import com.alibaba.pictures.cornerstone.EnvMode
import com.alibaba.pictures.cornerstone.common.IAppConfigProvider

/**
 * AppInfoProxy.instance forwards each of these calls unchanged to the service it was given.
 */
interface IAppInfo {
    fun getAppName(): String
    fun getChannelId(): String
    fun getAppVersion(): String
    fun getTTID(): String
    fun getEnvMode(): EnvMode
    fun getApplication(): Application
    fun isDebug(): Boolean
    fun getConfigProvider(): IAppConfigProvider
}
