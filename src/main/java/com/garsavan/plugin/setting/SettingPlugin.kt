/*
 * Serves the Flutter settings channel: it reads and changes the selected currency and language,
 * reports the device time zone, restarts the app, and fetches the customer-service link. Most
 * branches answer on the calling thread. The customer-service lookup runs on an IO coroutine and
 * posts its answer back on the main thread. A language change updates the native language first
 * and then pushes the native locale list to the FlutterBoost engine, so both sides agree.
 */
package com.garsavan.plugin.setting

import com.alibaba.fastjson.JSON
import com.idlefish.flutterboost.FlutterBoost
import com.garsavan.basic.currency.CurrencyBean
import com.garsavan.basic.currency.CurrencyUtil
import com.garsavan.basic.language.LanguageBean
import com.garsavan.basic.language.LanguageUtil
import com.garsavan.basic.manager.AppStrategyManager
import com.garsavan.basic.manager.ILanguageStrategy
import com.garsavan.basic.utils.blankj.AppUtils
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.basic.utils.blankj.SPUtils
import com.garsavan.basic.utils.blankj.Utils
import com.garsavan.common.config.SiteConfigManager
import com.garsavan.plugin.BaseFlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.TimeZone

class SettingPlugin : BaseFlutterPlugin() {

    override fun getChannelName(): String {
        return "${getChannelPath()}.plugin/Setting"
    }

    /**
     * Background scope for the network-bound lookup. It pairs the IO dispatcher with its own Job,
     * so its coroutines are not tied to any caller's lifecycle.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + Job())

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        when (call.method) {
            "currentCurrency" -> {
                val curCurrency = CurrencyUtil.getSelectedCurrency()
                // With no selected currency this sends null to Flutter rather than an empty map.
                result.success(curCurrency?.currencyMap)
            }

            "changeCurrency" -> {
                try {
                    // Null arguments skip the update entirely, yet the call still answers success.
                    val arguments = call.arguments
                    arguments?.run {
                        // The channel's decoded map is serialized to JSON and parsed back, which
                        // turns its keys into CurrencyBean fields without manual mapping.
                        val toJSONString = JSON.toJSONString(this)
                        val toJavaObject = JSON.parseObject<CurrencyBean>(toJSONString, CurrencyBean::class.java)
                        CurrencyUtil.setSelectedCurrency(toJavaObject)
                        // The bean is stored as JSON in the currency preferences file with commit
                        // set to true, so it is written synchronously before success is sent.
                        SPUtils.getInstance("sp_name_currency").put("currency", toJavaObject?.toJsonString(), true)
                    }
                    result.success(null)
                } catch (e: Exception) {
                    result.error("error", e.message, null)
                }
            }

            "currentLanguage" -> {
                // The bean is converted to a fastjson structure because the standard message codec
                // cannot encode arbitrary objects.
                val curCurrency = LanguageUtil.getCurrentLanguage()
                result.success(JSON.toJSON(curCurrency))
            }

            "changeLanguage" -> {
                try {
                    // A missing code is replaced by an empty string, so the lookup below still
                    // runs and can fall back.
                    val code = call.argument<String>("code") ?: ""

                    // 1. 更新 Native 层当前语言
                    // 在支持的语言中按 code 查找，找不到时使用英文
                    val languageStrategy = AppStrategyManager.findStrategy(Utils.getApp(), ILanguageStrategy::class.java)
                    // The language strategy's list takes priority, and LanguageUtil's list is used
                    // only when no strategy or list is found.
                    val supportedLanguages = languageStrategy?.supportedLanguages ?: LanguageUtil.supportedLanguages
                    val language = supportedLanguages.firstOrNull { it.code == code } ?: LanguageBean.LANGUAGE_EN_US
                    LanguageUtil.setCurrentLanguage(language)

                    // 2. 通知 Flutter 层语言已更新
                    try {
                        // 获取 Android 原生 Locale 列表
                        val androidLocales = LanguageUtil.getLanguageLocales()
                        // 使用 Flutter-Boost API 通知语言更新
                        FlutterBoost.instance().getEngine().getLocalizationChannel().sendLocales(androidLocales)
                        LogUtils.d("SettingPlugin", "已通知 Flutter 更新语言: ${language.code}, locales: $androidLocales")
                    } catch (e: Exception) {
                        // A failure to notify Flutter is only logged. The native language is
                        // already changed, so the outer call still reports success.
                        LogUtils.e("SettingPlugin", "通知 Flutter 更新语言失败: ${e.message}", e)
                    }

                    result.success(null)
                } catch (e: Exception) {
                    result.error("error", e.message, null)
                }
            }

            "getCustomerServiceUrl" -> {
                ioScope.launch {
                    // The result is handed into the coroutine and answered there, not before this
                    // branch returns.
                    fetchCustomerServiceUrl(result)
                }
            }

            "nativeRestart" -> {
                AppUtils.relaunchApp(true)
            }

            "getCurrentTimeZone" -> {
                // This sends the zone ID string, such as "Europe/Paris", not an offset.
                val timeZone = TimeZone.getDefault().id
                result.success(timeZone)
            }

            else -> result.notImplemented()
        }
    }

    /** Answers the customer-service link, with the user's token when the server gives one; null otherwise. */
    private suspend fun fetchCustomerServiceUrl(result: MethodChannel.Result) {
        val url = SiteConfigManager().getCustomerServiceUrlAsync()
        // Switching to the main dispatcher matters because Flutter channel results are expected on
        // the platform's main thread.
        withContext(Dispatchers.Main) { result.success(url) }
    }

    companion object
}
