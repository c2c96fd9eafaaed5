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
        RuntimeEnvironment.setQualifiers("zh-rHK")
        assertEquals("zh_TW", LanguageUtil.getCurrentLanguage().code)

        LanguageUtil.clearLanguageCache()
        RuntimeEnvironment.setQualifiers("fr-rFR")
        assertEquals("zh_CN", LanguageUtil.getCurrentLanguage().code)

        LanguageUtil.clearLanguageCache()
        SPUtils.getInstance("").put("language_code", "JA_jp", true)
        assertEquals("ja_JP", LanguageUtil.getCurrentLanguage().code)

        LanguageUtil.clearLanguageCache()
        SPUtils.getInstance("").put("language_code", "de_DE", true)
        assertEquals("zh_CN", LanguageUtil.getCurrentLanguage().code)
    }

    @Test
    fun currencyComesFromTheChoiceThenTheIpThenTheLanguage() {
        LanguageUtil.setCurrentLanguage(LanguageBean.LANGUAGE_KO_KR)
        assertEquals("KRW", CurrencyUtil.getCurrencyCode())

        CurrencyUtil.updateCurrencyCache()
        SPUtils.getInstance("sp_name_currency").put("ip_currency", """{"code":"USD","symbol":"$"}""", true)
        assertEquals("USD", CurrencyUtil.getCurrencyCode())

        SPUtils.getInstance("sp_name_currency").put("currency", """{"code":"EUR"}""", true)
        assertEquals("USD", CurrencyUtil.getCurrencyCode())
        CurrencyUtil.updateCurrencyCache()
        assertEquals("EUR", CurrencyUtil.getCurrencyCode())
        assertEquals(true, CurrencyUtil.hasStoredCurrency())
    }
}
