/*
 * Resolves and switches the app's display language among LanguageBean entries. getCurrentLanguage
 * picks, in order, a saved code under "language_code" that matches a supported entry, then a
 * mapping of the system locale passed through an optional ILanguageStrategy, then the strategy's
 * or the built-in default, and caches the answer in currentLanguage. setCurrentLanguage overwrites
 * that cache and the saved code, applies the code as the AppCompat application locale and notifies
 * the registered listeners. getLanguageLocales reports the applied locales, falling back to the
 * resolved language when none are set.
 */
package com.garsavan.basic.language

import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import com.garsavan.basic.manager.AppStrategyManager
import com.garsavan.basic.manager.ILanguageStrategy
import com.garsavan.basic.utils.blankj.SPUtils
import com.garsavan.basic.utils.blankj.Utils
import java.util.Locale

object LanguageUtil {
    
    /**
     * Used to match a saved code only when no ILanguageStrategy supplies its own list.
     */
    val supportedLanguages = listOf(
        LanguageBean.LANGUAGE_ZH_CN,
        LanguageBean.LANGUAGE_ZH_TW,
        LanguageBean.LANGUAGE_EN_US,
        LanguageBean.LANGUAGE_JA_JP,
        LanguageBean.LANGUAGE_KO_KR
    )
    
    /**
     * Last-resort language when no strategy default exists and neither the saved code nor the
     * system locale yields a match.
     */
    val defaultLanguage: LanguageBean = LanguageBean.LANGUAGE_EN_US
    
    interface LanguageChangeListener {
        fun onLanguageChanged()
    }
    
    /**
     * Public and mutable; setCurrentLanguage iterates it while holding the list's own lock, so
     * changes made elsewhere under that lock cannot interleave with a notification pass.
     */
    val languageListeners = ArrayList<LanguageChangeListener>()
    /**
     * Null means not yet resolved; once set, getCurrentLanguage returns it without rereading
     * preferences or the system locale.
     */
    private var currentLanguage: LanguageBean? = null

    /** Forgets the cached language, so the next [getCurrentLanguage] reads it again. */
    fun clearLanguageCache() {
        currentLanguage = null
    }
    
    /**
     * 判断当前语言是否已保存过
     */
    fun hasSavedLanguage(): Boolean {
        val languageCode = SPUtils.getInstance("").sp.getString("language_code", "")
        // True for any non-empty stored code, even one absent from the supported list, which
        // getCurrentLanguage would then skip.
        val hasSaved = !languageCode.isNullOrEmpty()
        Log.d("LanguageUtil", "检查是否已保存语言设置: $hasSaved")
        return hasSaved
    }
    
    /**
     * 获取当前语言
     * 优先级：1. 已保存的语言 2. 系统语言 3. 默认语言
     */
    fun getCurrentLanguage(): LanguageBean {
        // 如果已经缓存了当前语言，直接返回
        currentLanguage?.let { 
            Log.d("LanguageUtil", "从缓存获取当前语言: ${it.code}")
            return it 
        }
        
        // 获取语言策略
        val languageStrategy = AppStrategyManager.findStrategy(
            Utils.getApp(),
            ILanguageStrategy::class.java
        )
        // Computed up front so the fallback at the end needs no second strategy lookup.
        val defaultLang = languageStrategy?.getDefaultLanguage() ?: defaultLanguage
        
        // 第一步：优先从SP获取已保存的语言
        val savedLanguageCode = SPUtils.getInstance("").sp.getString("language_code", "")
        if (!TextUtils.isEmpty(savedLanguageCode)) {
            // 当前支持的语言列表
            val supported = languageStrategy?.getSupportedLanguages() ?: supportedLanguages
            // Matching ignores case, so "ZH_cn" finds zh_CN; a saved code the list lacks falls
            // through to the system-locale step.
            val savedLanguage = supported.firstOrNull { it.code.equals(savedLanguageCode, ignoreCase = true) }
            if (savedLanguage != null) {
                Log.d("LanguageUtil", "从SP获取已保存的语言: ${savedLanguage.code} - ${savedLanguage.name}")
                currentLanguage = savedLanguage
                return savedLanguage
            }
        }
        
        // 第二步：从系统配置获取语言，判断是否为当前支持的语言
        val locale = try {
            // Any exception while reading the system locale yields null, sending resolution
            // straight to the default.
            val context = ContextCompat.getContextForLanguage(Utils.getApp())
            val systemLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale
            }
            
            Log.d("LanguageUtil", "系统Locale: language=${systemLocale.language}, country=${systemLocale.country}")
            
            // 先判断是否为中文环境
            when {
                // Chinese is matched by region: zh-CN maps to simplified, zh-TW, zh-HK and zh-MO
                // to traditional, and another region such as zh-SG gets no match. Other languages
                // match by prefix, so en-GB maps to en_US.
                systemLocale.language.equals("zh", ignoreCase = true) -> {
                    if (systemLocale.country == "CN") {
                        LanguageBean.LANGUAGE_ZH_CN
                    } else if (listOf("TW", "HK", "MO").contains(systemLocale.country)) {
                        // 中文繁体：zh-TW, zh-HK, zh-MO
                        LanguageBean.LANGUAGE_ZH_TW
                    } else {
                        // 其他中文地区不匹配
                        null
                    }
                }
                // 其他语言按前缀匹配
                "${systemLocale.language}_${systemLocale.country}".startsWith("en") -> LanguageBean.LANGUAGE_EN_US
                "${systemLocale.language}_${systemLocale.country}".startsWith("ja") -> LanguageBean.LANGUAGE_JA_JP
                "${systemLocale.language}_${systemLocale.country}".startsWith("ko") -> LanguageBean.LANGUAGE_KO_KR
                else -> null
            }
        } catch (e: Exception) {
            Log.e("LanguageUtil", "获取系统语言失败", e)
            null
        }
        
        // 如果系统语言匹配，交给语言策略过滤
        if (locale != null) {
            // 过滤结果为空时使用默认语言
            val filteredSystemLang = if (languageStrategy != null) {
                // The strategy may reject the mapped language by returning null, or substitute
                // another entry.
                languageStrategy.filterSystemLanguage(locale)
            } else {
                locale
            }
            if (filteredSystemLang != null) {
                Log.d("LanguageUtil", "从系统配置获取语言: ${filteredSystemLang.code} - ${filteredSystemLang.name}")
                currentLanguage = filteredSystemLang
                return filteredSystemLang
            }
        }
        
        // 第三步：使用默认语言（兜底）
        Log.d("LanguageUtil", "使用默认语言（兜底）: ${defaultLang.code} - ${defaultLang.name}")
        // The default is cached as well, so a later system locale change is not noticed until
        // clearLanguageCache runs.
        currentLanguage = defaultLang
        return defaultLang
    }

    /**
     * 设置当前语言
     * 会同时更新SP和系统Locale，并通知所有监听器
     */
    fun setCurrentLanguage(language: LanguageBean) {
        Log.d("LanguageUtil", "设置当前语言: ${language.code} - ${language.name}")
        currentLanguage = language
        // Cache and preference are written before the locale is applied, so a failure below still
        // leaves the choice stored.
        SPUtils.getInstance("").put("language_code", language.code, true)
        
        // 同时设置应用的Locale
        val localeCode = language.code.replace("_", "-")
        try {
            // The code becomes a hyphenated language tag, for example "zh_CN" to "zh-CN".
            val localeList = LocaleListCompat.forLanguageTags(localeCode)
            AppCompatDelegate.setApplicationLocales(localeList)
            Log.d("LanguageUtil", "设置应用Locale: $localeCode")
        } catch (e: Exception) {
            Log.e("LanguageUtil", "设置Locale失败", e)
        }
        
        // 通知所有监听器
        synchronized(languageListeners) {
            languageListeners.forEach {
                try {
                    // Each listener's exception is caught on its own so the rest are still
                    // notified.
                    it.onLanguageChanged()
                } catch (e: Exception) {
                    Log.e("LanguageUtil", "语言切换监听器执行失败: ${it.javaClass.simpleName}", e)
                }
            }
        }
    }

    /**
     * 获取语言列表
     * 将AppCompatDelegate的LocaleList转换为Locale列表
     */
    fun getLanguageLocales(): ArrayList<Locale> {
        val result = ArrayList<Locale>()
        // Empty when no application locale has been set through AppCompatDelegate.
        val localeList = AppCompatDelegate.getApplicationLocales()
        for (i in 0 until localeList.size()) {
            localeList[i]?.let { result.add(it) }
        }
        
        // 如果 applicationLocales 为空，使用当前语言
        if (result.isEmpty()) {
            // With nothing applied, the resolved language stands in; a saved "ja_JP" yields
            // Locale("ja", "JP").
            val currentLang = getCurrentLanguage()
            val locale = currentLang.toLocale()
            Log.d("LanguageUtil", "applicationLocales 为空，使用 getCurrentLanguage: ${currentLang.code}")
            result.add(locale)
        }
        
        Log.d("LanguageUtil", "getLanguageList: ${result.map { "${it.language}_${it.country}" }}")
        return result
    }
}
