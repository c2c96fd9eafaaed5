/*
 * Checks the order in which the language and the currency are picked. The caches of both utilities
 * are dropped before each test and after each setting change, so every read goes back to the
 * preferences and the locale. For the language, a known saved code wins, then the system locale,
 * and otherwise zh_CN. For the currency, a stored choice comes first, then the IP's currency, then
 * the language's currency.
 */
package com.garsavan.basic.language

import com.garsavan.basic.currency.CurrencyUtil
import com.garsavan.basic.utils.blankj.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LanguageCurrencyTest {
    @Before
    fun forgetCaches() {
        LanguageUtil.clearLanguageCache()
        CurrencyUtil.updateCurrencyCache()
        CurrencyUtil.ipCurrency = null
    }

    @Test
    fun languageComesFromTheSavedCodeThenTheSystemThenTheAppDefault() {
        // each cache is dropped after the setting changes: the app's background requests read the language too
        RuntimeEnvironment.setQualifiers("zh-rHK")
        LanguageUtil.clearLanguageCache()
        // The Hong Kong Chinese locale maps to traditional Chinese, zh_TW.
        assertEquals("zh_TW", LanguageUtil.getCurrentLanguage().code)

        RuntimeEnvironment.setQualifiers("fr-rFR")
        LanguageUtil.clearLanguageCache()
        // French is not one of the app's languages, so the default zh_CN comes back.
        assertEquals("zh_CN", LanguageUtil.getCurrentLanguage().code)

        SPUtils.getInstance("").put("language_code", "JA_jp", true)
        LanguageUtil.clearLanguageCache()
        // The saved code is matched without regard to case: JA_jp reads as ja_JP.
        assertEquals("ja_JP", LanguageUtil.getCurrentLanguage().code)

        SPUtils.getInstance("").put("language_code", "de_DE", true)
        LanguageUtil.clearLanguageCache()
        // An unsupported saved code also falls back to zh_CN.
        assertEquals("zh_CN", LanguageUtil.getCurrentLanguage().code)
    }

    @Test
    fun currencyComesFromTheChoiceThenTheIpThenTheLanguage() {
        LanguageUtil.setCurrentLanguage(LanguageBean.LANGUAGE_KO_KR)
        // With nothing stored, the Korean language gives KRW.
        assertEquals("KRW", CurrencyUtil.getCurrencyCode())

        CurrencyUtil.updateCurrencyCache()
        SPUtils.getInstance("sp_name_currency").put("ip_currency", """{"code":"USD","symbol":"$"}""", true)
        // The IP currency is stored as JSON with a code and a symbol; only the code is read back
        // here.
        assertEquals("USD", CurrencyUtil.getCurrencyCode())

        SPUtils.getInstance("sp_name_currency").put("currency", """{"code":"EUR"}""", true)
        // The stored choice is not seen while the cache still holds USD. After updateCurrencyCache
        // it gives EUR, ahead of the IP's USD.
        assertEquals("USD", CurrencyUtil.getCurrencyCode())
        CurrencyUtil.updateCurrencyCache()
        assertEquals("EUR", CurrencyUtil.getCurrencyCode())
        assertEquals(true, CurrencyUtil.hasStoredCurrency())
    }
}
