/*
 * Serializable holder for one hot-recommended show card: poster, name, sale status, discount,
 * lowest price and the cities it plays in.
 */
package com.jalrilin.android.home.bean

import java.io.Serializable

class HotRecommendItemBean : Serializable {
    /**
     * 项目id
     */
    var id: Long = 0

    /**
     * 演出海报
     */
    var poster: String? = null

    /**
     * 演出名称
     */
    var name: String? = null

    /**
     * 预售状态：1-正常，2-售完，3-缺货
     */
    var saleStatus: Int = 0

    /**
     * 折扣：90表示9折
     */
    var discount: String? = null

    /**
     * 最低价格
     */
    var price: String? = null

    /**
     * 城市列表
     */
    var cityList: List<CityTagBean>? = null

    override fun toString(): String {
        // Prints the size of cityList rather than its entries, and null when the list is unset.
        return "HotRecommendItemBean(id=$id, name=$name, cityList=${cityList?.size})"
    }

}
