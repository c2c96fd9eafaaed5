/*
 * Serializable holder for one currency's code, name and symbol, used in site configuration lists
 * and defaults.
 */
package com.garsavan.common.config

import java.io.Serializable

/**
 * 货币配置项
 */
class CurrencyItem : Serializable {
    var code: String? = null

    var name: String? = null

    var symbol: String? = null

    override fun toString(): String {
        return "CurrencyItem(code=$code, name=$name, symbol=$symbol)"
    }

}
