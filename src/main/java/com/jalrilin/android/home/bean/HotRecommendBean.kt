/*
 * Holds one page of hot recommend items with a total and a hasNext flag; toString prints only the
 * item count.
 */
package com.jalrilin.android.home.bean

import java.io.Serializable

class HotRecommendBean : Serializable {
    var itemList: List<HotRecommendItemBean>? = null
    var total: Int? = null
    var hasNext: Boolean? = null
    override fun toString(): String {
        return "HotRecommendBean(itemList=${itemList?.size})"
    }
}
