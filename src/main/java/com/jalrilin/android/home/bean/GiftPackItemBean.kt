/*
 * Holds one gift pack's text fields; toString prints only title, price and symbol, leaving out
 * description, timeZone and validDurationDesc.
 */
package com.jalrilin.android.home.bean

import java.io.Serializable

class GiftPackItemBean : Serializable {
    var description: String? = null
    var title: String? = null
    var price: String? = null
    var symbol: String? = null
    override fun toString(): String {
        return "GiftPackItemBean(title=$title, price=$price, symbol=$symbol)"
    }
    var timeZone: String? = null
    var validDurationDesc: String? = null
}
