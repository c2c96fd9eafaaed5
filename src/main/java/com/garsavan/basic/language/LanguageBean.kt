/*
 * A language choice as a code such as "zh_CN", a display name and a short label, with toLocale
 * turning the code into a Locale and the companion holding the five built-in entries.
 */
package com.garsavan.basic.language

import androidx.annotation.Keep
import java.util.Locale

@Keep
data class LanguageBean(
    val code: String,
    val name: String,
    val shortName: String
) {
    fun toLocale(): Locale {
        // The code is split on underscore: "zh_CN" gives Locale("zh", "CN"), while a code without
        // one, such as "en", gives a language-only Locale.
        val parts = code.split("_")
        return if (parts.size >= 2) {
            Locale(parts[0], parts[1])
        } else {
            Locale(parts[0])
        }
    }

    companion object {
        @JvmField
        val LANGUAGE_ZH_CN = LanguageBean("zh_CN", "简体中文", "简")
        @JvmField
        val LANGUAGE_ZH_TW = LanguageBean("zh_TW", "繁體中文", "繁")
        @JvmField
        val LANGUAGE_EN_US = LanguageBean("en_US", "English", "EN")
        @JvmField
        val LANGUAGE_JA_JP = LanguageBean("ja_JP", "日本語", "JP")
        @JvmField
        val LANGUAGE_KO_KR = LanguageBean("ko_KR", "한국어", "한")
    }
}
