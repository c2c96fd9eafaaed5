/*
 * Holds a title, a list of gift pack items and their total; every field is nullable and starts as
 * null.
 */
package com.jalrilin.android.home.bean

import java.io.Serializable

class HomeGiftPackDataBean : Serializable {
    var title: String? = null
    var newUserGiftPacks: List<GiftPackItemBean>? = null
    var newUserGiftTotalPack: GiftPackTotalBean? = null
    override fun toString(): String {
        // Reads each property once into a local; the pack list prints as its size, so a null list
        // prints as null.
        val title = this.title
        val newUserGiftPacks = this.newUserGiftPacks
        val newUserGiftTotalPack = this.newUserGiftTotalPack
        return "HomeGiftPackDataBean(title=$title, newUserGiftPacks=${newUserGiftPacks?.size}, newUserGiftTotalPack=$newUserGiftTotalPack)"
    }
}
