/*
 * Serializable site configuration with the available languages and currencies and their defaults,
 * a rate, a skin and translation URLs. It also holds a customerService string map, which has the
 * same name as the object SiteConfigManager looks up by language code in the cached config.
 */
package com.garsavan.common.config

import java.io.Serializable

/**
 * 站点配置bean
 */
class SiteConfigBean : Serializable {

    var languages: List<LanguageItem>? = null

    var currencies: List<CurrencyItem>? = null

    var defaultLanguage: LanguageItem? = null

    var defaultCurrency: CurrencyItem? = null

    var customerService: Map<String, String>? = null

    var rate: Double? = null

    var siteSkin: String? = null
    
    var translationUrl: String? = null
    
    var walletTranslationUrl: String? = null

    override fun toString(): String {
        return "SiteConfigBean(languages=$languages, currencies=$currencies, defaultLanguage=$defaultLanguage, defaultCurrency=$defaultCurrency, customerService=$customerService, rate=$rate, siteSkin=$siteSkin, translationUrl=$translationUrl, walletTranslationUrl=$walletTranslationUrl)"
    }
}
