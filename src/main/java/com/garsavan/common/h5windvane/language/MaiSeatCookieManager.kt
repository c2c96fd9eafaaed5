/*
 * Writes the app's current language into a maiseat_ncLanguage WebView cookie twice, once for the
 * default API host and once for the .alicdn.com domain, so pages on either origin can read it. The
 * language is mapped to a short code, with en as the fallback.
 */
package com.garsavan.common.h5windvane.language

import android.webkit.CookieManager
import com.garsavan.common.h5windvane.TokenValueCallback
import com.garsavan.basic.language.LanguageBean
import com.garsavan.basic.language.LanguageUtil
import com.garsavan.common.network.config.NetConfig

/**
 * Cookie 管理器
 * 负责同步应用语言设置到 WebView Cookie
 */
object MaiSeatCookieManager {

    /**
     * 同步语言设置到 WebView Cookie，例如：
     * maiseat_ncLanguage=cn
     * 取值范围：
     * - cn（简体中文）
     * - tw（繁体中文）
     * - en（英文）
     * - ja_JP（日文）
     * - ko_KR（韩文）
     */
    fun syncLanguageCookies() {
        LanguageUtil.getLanguageLocales()

        val domain = NetConfig.getDefaultConfig().buildBasicUrl()
        val host = NetConfig.getDefaultConfig().buildBasicHost()

        // For example LANGUAGE_JA_JP maps to ja_JP; any language outside the five listed becomes
        // en.
        val maiseatNcLanguageValue = when (LanguageUtil.getCurrentLanguage()) {
            LanguageBean.LANGUAGE_ZH_CN -> "cn"
            LanguageBean.LANGUAGE_ZH_TW -> "tw"
            LanguageBean.LANGUAGE_EN_US -> "en"
            LanguageBean.LANGUAGE_JA_JP -> "ja_JP"
            LanguageBean.LANGUAGE_KO_KR -> "ko_KR"
            else -> "en"
        }

        // Secure with SameSite=None lets the cookie travel on cross-site HTTPS requests; Domain
        // takes the bare host, while setCookie is keyed by the full base URL.
        val maiseatCdnCookieData = "maiseat_ncLanguage=$maiseatNcLanguageValue;Domain=$host;Secure;Path=/;SameSite=None;"
        CookieManager.getInstance().setCookie(domain, maiseatCdnCookieData,CookieLogCallback(domain,maiseatCdnCookieData))

        // 同步到 g.alicdn.com，Domain 为 .alicdn.com
        val alicdnNcLanguageValue = when (LanguageUtil.getCurrentLanguage()) {
            LanguageBean.LANGUAGE_ZH_CN -> "cn"
            LanguageBean.LANGUAGE_ZH_TW -> "tw"
            LanguageBean.LANGUAGE_JA_JP -> "ja_JP"
            LanguageBean.LANGUAGE_KO_KR -> "ko_KR"
            else -> "en"
        }
        val alicdnCdnMaiseatCookieData = "maiseat_ncLanguage=$alicdnNcLanguageValue;Domain=.alicdn.com;Secure;Path=/;SameSite=None;"
        val alicdnUrl = "https://g.alicdn.com"
        CookieManager.getInstance().setCookie(alicdnUrl, alicdnCdnMaiseatCookieData,
            TokenValueCallback(alicdnCdnMaiseatCookieData, 0)
        )
    }

}
