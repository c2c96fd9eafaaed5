/*
 * Pushes the current language and currency choice into a WebView's local storage for this app's H5
 * pages. updateH5Language reads the language code, the selected currency code and whether the user
 * has saved a language. It serializes the three values as JSON and stores the string under
 * LANG_CURRENCY through HKTInjectUtils. shouldUpdateH5Language always returns true.
 */
package com.jalrilin.android.strategy

import android.content.Context
import android.webkit.WebView
import com.google.auto.service.AutoService
import com.garsavan.basic.currency.CurrencyUtil
import com.garsavan.basic.extensions.toJson
import com.garsavan.basic.language.LanguageUtil
import com.garsavan.basic.manager.IH5Strategy
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.common.h5windvane.inject.HKTInjectUtils

@AutoService(IH5Strategy::class)
class VTH5Strategy : IH5Strategy {
    
    override fun getAppIdentity() = VTAppIdentity()
    
    override fun shouldUpdateH5Language() = true
    
    override fun updateH5Language(webView: WebView?, context: Context) {
        try {
            val currentLanguage = LanguageUtil.getCurrentLanguage().code
            // When no currency is selected, the currency entry in the map below is null.
            val currentCurrency = CurrencyUtil.getSelectedCurrency()?.code
            val isUserSetting = LanguageUtil.hasSavedLanguage()
            
            val data = mapOf(
                "lang" to currentLanguage,
                "currency" to currentCurrency,
                "isUserSetting" to isUserSetting
            )
            data.toJson().let {
                LogUtils.d("H5ContainerFragment", "updateH5LanguageTypeInLocalStorageIfNeed LANG_CURRENCY: $it")
                HKTInjectUtils.setLocalStorage(webView, "LANG_CURRENCY", it)
            }
        } catch (e: Exception) {
            LogUtils.e("H5ContainerFragment", "updateH5LanguageTypeInLocalStorageIfNeed error: ${e.message}")
        }
    }
}
