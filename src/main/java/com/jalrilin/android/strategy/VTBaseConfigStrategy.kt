/*
 * Supplies default currencies keyed by language code for this app and is registered as an
 * IBaseConfigStrategy. A fixed map links locale codes such as zh_CN to template CurrencyBeans.
 * getDefaultCurrencyByLanguage looks up that map and returns a fresh copy of the matching bean,
 * not the stored instance.
 */
package com.jalrilin.android.strategy

import android.util.Log
import com.google.auto.service.AutoService
import com.garsavan.basic.currency.CurrencyBean
import com.garsavan.basic.manager.IBaseConfigStrategy

/**
 * VT应用的基础配置策略
 *
 * 为com.jalrilin.android提供默认的货币配置
 * 使用@AutoService自动注册到IBaseConfigStrategy接口
 */
@AutoService(IBaseConfigStrategy::class)
class VTBaseConfigStrategy : IBaseConfigStrategy {

    companion object {
        /**
         * Builds a CurrencyBean from code, name and symbol, and is used both to fill the map and
         * to copy an entry on lookup.
         */
        private fun createCurrencyBean(code: String, name: String, symbol: String): CurrencyBean {
            return CurrencyBean().apply {
                this.code = code
                this.name = name
                this.symbol = symbol
            }
        }
    }
    
    override fun getAppIdentity() = VTAppIdentity()
    
    /** 语言-货币映射：语言代码 -> 货币(代码, 名称, 符号) */
    private val currencyByLanguage: Map<String, CurrencyBean> = mapOf(
        "zh_CN" to createCurrencyBean("CNY", "人民币", "¥"),
        "zh_TW" to createCurrencyBean("HKD", "港幣", "HK$"),
        "en_US" to createCurrencyBean("HKD", "Hong Kong Dollar", "HK$"),
        "ja_JP" to createCurrencyBean("JPY", "日本円", "¥"),
        "ko_KR" to createCurrencyBean("KRW", "대한민국 원", "₩")
    )
    
    override fun getDefaultCurrencyByLanguage(languageCode: String): CurrencyBean? {
        return currencyByLanguage[languageCode]?.let { config ->
            Log.d("VTBaseConfigStrategy", 
                "getDefaultCurrencyByLanguage: 命中VT策略映射 → languageCode=$languageCode → code=${config.code}, symbol=${config.symbol}")
            // Returns a new bean on each call, so a caller that changes it cannot alter the map
            // entry. For example, zh_TW yields HKD with symbol HK$, while an unmapped code such as
            // fr_FR yields null.
            createCurrencyBean(config.code, config.name, config.symbol)
        }
    }
}
