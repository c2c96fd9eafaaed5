/*
 * Answers Flutter method calls on the Config channel by building a ConfigResponseModel, wrapping
 * it in FlutterResponseModel and returning it as a fastjson JSONObject. getConfig gathers the
 * environment, version, device id, language, H5 prefix, server time and a global-config URL.
 * getCurrentServerTime returns HKTTimerSync's time in the same wrapper. The language is taken from
 * the default Locale and then checked against the shared languagePolicy, which can be replaced at
 * runtime.
 */
package com.garsavan.plugin

import android.util.Log
import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.pictures.cornerstone.Cornerstone
import com.alibaba.pictures.cornerstone.EnvMode
import com.alibaba.pictures.cornerstone.proxy.AppInfoProxy
import com.garsavan.basic.extensions.firstService
import com.garsavan.common.config.HKTTimerSync
import com.garsavan.common.manager.ServerTimeManager
import com.garsavan.common.network.config.NetConfig
import com.garsavan.flutter.FlutterResponseModel
import com.ut.device.UTDevice
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 配置插件
 *
 * 处理获取应用配置信息
 */
class ConfigPlugin : BaseFlutterPlugin() {
    companion object {
        /**
         * 语言决策策略：支持的语言及默认语言
         */
        @JvmField
        @Volatile
        var languagePolicy: LanguagePolicy =
            LanguagePolicy(
                supportedLanguages = setOf("zh_CN", "zh_TW", "en_US"),
                defaultLanguage = "en_US",
            )
    }

    override fun getChannelName(): String = "${BaseFlutterPlugin.getChannelPath()}.plugin/Config"

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // An empty method name is answered with an error, and no handler runs.
        if (call.method.isEmpty()) {
            result.error("method is empty", "method is empty", null)
            return
        }
        when {
            ("getConfig" == call.method) -> {
                result?.let { getConfig(it) }
            }
            ("checkAppUpdate" == call.method) -> result.success(null)
            ("clearCache" == call.method) -> result.success(null)
            ("appUpdateClick" == call.method) -> result.success(null)
            ("getCurrentServerTime" == call.method) ->
                run {
                    val response = FlutterResponseModel()
                    response.setData(HKTTimerSync.getCurrentTime())
                    // The wrapper goes through fastjson and is cast to JSONObject, which is the
                    // value sent back over the channel.
                    result.success(JSON.toJSON(response) as JSONObject)
                }
            // 其他方法返回 notImplemented
            else -> result.notImplemented()
        }
    }

    private fun getConfig(result: MethodChannel.Result) {
        val response = FlutterResponseModel()
        val config = ConfigResponseModel()
        val info = AppInfoProxy.instance
        // TEST maps to 0, PREPARE to 1, and every other EnvMode to 2.
        config.appEnv =
            when (info.getEnvMode()) {
                EnvMode.TEST -> 0
                EnvMode.PREPARE -> 1
                else -> 2
            }
        config.platform = "android"
        config.appVersion = info.getAppVersion()
        config.utdid = UTDevice.getUtdid(Cornerstone.getContext())
        config.isDevBundle = info.isDebug()
        // 计算语言参数，控制逻辑
        val locale = java.util.Locale.getDefault()
        // Lowercasing the language and uppercasing the country with Locale.ROOT lets the
        // comparisons below match regardless of case and avoids locale-specific case rules.
        val language = (locale.language ?: "").lowercase(java.util.Locale.ROOT)
        val country = (locale.country ?: "").uppercase(java.util.Locale.ROOT)
        // For example, zh with HK gives zh_TW and ja gives ja_JP; any language not listed goes
        // straight to the policy default.
        val preferred =
            when {
                language == "zh" && country == "CN" -> "zh_CN"
                language == "zh" && (country == "TW" || country == "HK" || country == "MO") -> "zh_TW"
                language == "en" -> "en_US"
                language == "ja" -> "ja_JP"
                language == "ko" -> "ko_KR"
                else -> languagePolicy.defaultLanguage
            }
        // Only tags in supportedLanguages pass through; with the initial policy, ja_JP and ko_KR
        // are replaced by en_US.
        config.language =
            when {
                languagePolicy.supportedLanguages.contains(preferred) -> preferred
                else -> languagePolicy.defaultLanguage
            }
        config.ttid = info.getTTID()
        config.h5Prefix = NetConfig.getInstance().buildH5BasicUrl()
        // 使用服务端时间管理器获取准确的时间
        val deltaTime =
            if (ServerTimeManager.isSynced()) {
                // deltaTime is local time minus server time in milliseconds; for example, a local
                // time of 1,000,000 ms with a delta of 4,000 gives a serverTime of 996 seconds.
                ServerTimeManager.getTimeDeltaMillis()
            } else {
                // 如果未同步，从 SharedPreferences 读取上次保存的时间差值
                try {
                    // Before a sync, the last saved delta is read instead; a missing key yields 0,
                    // so serverTime then equals local time.
                    val savedDelta =
                        com.garsavan.basic.utils.blankj.SPUtils.getInstance("")
                            .sp
                            .getLong("server_time_delta_millis", 0L)
                    Log.d(
                        "ServerTimeManager",
                        "从SP读取时间差值: ${ServerTimeManager.formatDuration(savedDelta)} (${savedDelta}ms)"
                    )
                    savedDelta
                } catch (e: Exception) {
                    Log.e(
                        "ServerTimeManager",
                        "从SP读取时间差值失败: ${e.message}",
                        e
                    )
                    // Any failure while reading also falls back to a zero delta rather than
                    // failing the call.
                    0L // 如果读取失败，使用 0
                }
            }
        // 服务端时间 = 本地时间 - deltaTime
        config.serverTime = (System.currentTimeMillis() - deltaTime) / 1000 // 转换为秒
        // 从 GlobalConfigManager 获取 guaranteeEntryUrl
        val globalConfigManager =
            java.util.ServiceLoader
                .load(com.garsavan.basic.manager.IGlobalConfigManager::class.java)
                ?.let { serviceLoader ->
                    serviceLoader.firstService()
                }
        // If ServiceLoader finds no IGlobalConfigManager, globalConfig is null and
        // guarranteeEntryUrl stays null.
        val globalConfig = globalConfigManager?.getGlobalConfig() as com.garsavan.common.config.GlobalConfigBean?
        config.guarranteeEntryUrl = globalConfig?.guaranteeEntryUrl
        response.setData(config)
        result.success(JSON.toJSON(response) as JSONObject)
    }

    @Keep
    data class LanguagePolicy(
        /**
         * 支持的语言集合（标准化后的 Locale 标签，例如 zh_CN、zh_TW、en_US 等）
         */
        val supportedLanguages: Set<String>,
        /**
         * 不支持时使用的默认语言
         */
        val defaultLanguage: String = "en_US",
    )

    /**
     * Serialized by fastjson through its properties; bundleId, screenWidth, screenHeight and
     * isFoldingScreen are not set by getConfig and keep their defaults.
     */
    @Keep
    class ConfigResponseModel {
        var appEnv: Int = 0
        var appVersion: String? = null
        var bundleId: String? = null
        var isDevBundle: Boolean = false
        var language: String? = null
        var platform: String? = null
        var serverTime: Long? = null
        var ttid: String? = null
        var utdid: String? = null
        var screenWidth: Double = 0.0
        var screenHeight: Double = 0.0
        var isFoldingScreen: Boolean = false

        /**
         * 担保入口 URL，取自全局配置中的 guaranteeEntryUrl
         */
        var guarranteeEntryUrl: String? = null

        var h5Prefix: String? = null
    }
}
