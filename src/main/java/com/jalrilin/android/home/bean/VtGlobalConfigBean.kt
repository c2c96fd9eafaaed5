/*
 * Serializable global configuration whose guarantee entries are keyed by language code; the lookup
 * picks the entry for the current app language, else the default language from the registered
 * ILanguageStrategy.
 */
package com.jalrilin.android.home.bean

import com.garsavan.basic.manager.AppStrategyManager
import com.garsavan.basic.manager.ILanguageStrategy
import com.garsavan.basic.language.LanguageUtil
import com.garsavan.basic.utils.blankj.Utils

import java.io.Serializable

/**
 * @Description: 全局配置
 */
class VtGlobalConfigBean : Serializable {
    var guarantees: List<GuaranteeBean>? = null

    fun getGuaranteeByCurrentLanguage(): GuaranteeBean? {
        // A null or empty list returns null without reading any language setting.
        if (guarantees.isNullOrEmpty()) {
            return null
        }
        val code = LanguageUtil.getCurrentLanguage().code
        // With repeated codes, the earliest matching entry wins.
        var res = guarantees?.firstOrNull {
            it.code == code
        }
        if (res == null) {
            // 当前语言没有对应项时，回退到默认语言
            val defaultLanguage = AppStrategyManager.findStrategy<ILanguageStrategy>(Utils.getApp(), ILanguageStrategy::class.java)?.defaultLanguage
            res = guarantees?.firstOrNull {
                it.code == defaultLanguage?.code
            }
        }
        return res
    }
}
