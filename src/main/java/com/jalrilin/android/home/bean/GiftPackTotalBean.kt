/*
 * Holds a gift pack total price and its symbol; toString prints both.
 */
package com.jalrilin.android.home.bean

import java.io.Serializable

class GiftPackTotalBean : Serializable {
    var totalPrice: String? = null
    var symbol: String? = null
    override fun toString(): String {
        return "GiftPackTotalBean(totalPrice=$totalPrice, symbol=$symbol)"
    }
}
