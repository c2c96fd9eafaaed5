/*
 * Sets this app's language rules, with Simplified Chinese as the default and five supported
 * LanguageBeans. filterSystemLanguage maps a system language to the supported entry with the same
 * code, or to null.
 */
package com.jalrilin.android.strategy

import com.google.auto.service.AutoService
import com.garsavan.basic.language.LanguageBean
import com.garsavan.basic.manager.ILanguageStrategy

@AutoService(ILanguageStrategy::class)
class VTLanguageStrategy : ILanguageStrategy {
    
    override fun getAppIdentity() = VTAppIdentity()
    
    override fun getDefaultLanguage() = LanguageBean.LANGUAGE_ZH_CN
    
    override fun getSupportedLanguages(): List<LanguageBean> = listOf(
        LanguageBean.LANGUAGE_ZH_CN,
        LanguageBean.LANGUAGE_ZH_TW,
        LanguageBean.LANGUAGE_EN_US,
        LanguageBean.LANGUAGE_JA_JP,
        LanguageBean.LANGUAGE_KO_KR
    )
    
    override fun filterSystemLanguage(systemLanguage: LanguageBean?): LanguageBean? {
        systemLanguage ?: return null
        // Matching compares codes only. A null input, or a system language whose code is not in
        // the list, yields null.
        return getSupportedLanguages()?.firstOrNull { it.code == systemLanguage.code }
    }
}
