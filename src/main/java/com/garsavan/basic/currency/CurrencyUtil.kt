/*
 * Resolves the user's currency and caches it in selectedCurrency. On a cache miss it tries, in
 * order, the stored explicit choice, the stored IP currency, the strategy's default for the
 * current language, the built-in language map, and finally HKD. updateCurrencyCache clears the
 * cache so the next lookup reads SharedPreferences again, while setSelectedCurrency changes only
 * memory. The switch-tip flag and both stored currencies live in the same "sp_name_currency"
 * preferences file.
 */
package com.garsavan.basic.currency

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.garsavan.basic.language.LanguageUtil
import com.garsavan.basic.manager.AppStrategyManager
import com.garsavan.basic.manager.IBaseConfigStrategy
import com.garsavan.basic.utils.blankj.SPUtils
import com.garsavan.basic.utils.blankj.Utils

object CurrencyUtil {

    fun createCurrencyBean(code: String?, name: String?, symbol: String?): CurrencyBean {
        return CurrencyBean().apply {
            this.code = code
            this.name = name
            this.symbol = symbol
        }
    }

    /** 按当前语言映射的默认货币。 */
    val currencyByLanguage: Map<String, CurrencyBean> = mapOf(
        "zh_CN" to createCurrencyBean("CNY", "人民币", "¥"),
        "zh_TW" to createCurrencyBean("HKD", "港幣", "HK$"),
        "en_US" to createCurrencyBean("HKD", "Hong Kong Dollar", "HK$"),
        "ja_JP" to createCurrencyBean("JPY", "日本円", "¥"),
        "ko_KR" to createCurrencyBean("KRW", "대한민국 원", "₩")
    )

    /** 默认兜底：香港 HK$ */
    val defaultCurrency: CurrencyBean = createCurrencyBean("HKD", "Hong Kong Dollar", "HK$")

    /** 货币变更监听列表。 */
    val currencyList: MutableList<CurrencyChangeListener> = mutableListOf()

    /** IP 所在国/地区推荐的默认货币（与 selectedCurrency 同结构）。 */
    var ipCurrency: CurrencyBean? = null

    /**
     * The JVM names keep the property's accessors from clashing with the explicit
     * getSelectedCurrency and setSelectedCurrency functions, which have the same signatures.
     */
    @get:JvmName("cachedSelectedCurrency")
    @set:JvmName("cacheSelectedCurrency")
    var selectedCurrency: CurrencyBean? = null

    /**
     * Only the in-memory cache changes; nothing is written to SharedPreferences here.
     */
    fun setSelectedCurrency(currency: CurrencyBean?) {
        selectedCurrency = currency
    }

    /** Forgets the cached currency, so the next [getSelectedCurrency] reads the stored choice again. */
    fun updateCurrencyCache() {
        selectedCurrency = null
    }

    interface CurrencyChangeListener {
        fun onCurrencyChanged()
    }

    /** 获取当前选中的货币。未选过时依次兜底：IP 货币 -> 按当前语言映射 -> HKD 香港。 */
    fun getSelectedCurrency(): CurrencyBean? {
        if (selectedCurrency == null) {
            // A missing key reads as empty and skips parsing. A parse error is printed and also
            // falls through to the next fallback.
            val cached = SPUtils.getInstance("sp_name_currency").sp.getString("currency", "")
            try {
                if (!TextUtils.isEmpty(cached)) {
                    selectedCurrency = JSON.parseObject(cached, CurrencyBean::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (selectedCurrency == null) {
                // The IP currency is read from storage only while it is still null, and after that
                // the cached object is reused.
                if (ipCurrency == null) {
                    val ip = SPUtils.getInstance("sp_name_currency").sp.getString("ip_currency", "")
                    try {
                        if (!TextUtils.isEmpty(ip)) {
                            ipCurrency = JSON.parseObject(ip, CurrencyBean::class.java)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // This can still be null when no IP currency was stored, which leads to the
                // language fallback below.
                selectedCurrency = ipCurrency
            }
            if (selectedCurrency == null) {
                // 兜底：优先由策略按语言给默认货币，否则走内置映射
                val lang = LanguageUtil.getCurrentLanguage().code
                val strategy = AppStrategyManager.findStrategy(Utils.getApp(), IBaseConfigStrategy::class.java)
                val injected = strategy?.getDefaultCurrencyByLanguage(lang)
                // Both branches copy into a new bean, so the cached value is not the strategy's
                // object or a shared map entry. For example, "ja_JP" with no strategy gives JPY,
                // and an unmapped language gives defaultCurrency itself.
                selectedCurrency = if (injected != null) {
                    createCurrencyBean(injected.code, injected.name, injected.symbol)
                } else {
                    currencyByLanguage[lang]?.let {
                        createCurrencyBean(it.code, it.name, it.symbol)
                    } ?: defaultCurrency
                }
            }
        }
        return selectedCurrency
    }

    /** 当前货币代码；无则返回默认货币代码。 */
    fun getCurrencyCode(): String {
        // If the lookup yields no code, this falls back to "HKD".
        return getSelectedCurrency()?.code ?: defaultCurrency.code
    }

    /** 货币切换提示气泡是否已显示过（只显示一次）。 */
    fun hasShownSwitchTips(): Boolean = SPUtils.getInstance("sp_name_currency").sp.getBoolean("switch_tips_shown", false)

    fun markSwitchTipsShown() {
        // apply writes asynchronously, so the flag reaches memory at once and disk later.
        SPUtils.getInstance("sp_name_currency").sp.edit().putBoolean("switch_tips_shown", true).apply()
    }

    /** SP 是否已保存过用户显式选中的货币。 */
    fun hasStoredCurrency(): Boolean {
        // True only for an explicitly stored choice; IP and language fallbacks are never written
        // to this key here.
        return !TextUtils.isEmpty(SPUtils.getInstance("sp_name_currency").sp.getString("currency", ""))
    }
}
