/*
 * Serializable page of recommendation items with a has-next flag and an optional total count.
 */
package com.jalrilin.android.home.bean

import java.io.Serializable

/**
 * 首页新数据结构使用的数据类
 */
class RecommendDataBean : Serializable {
    /**
     * 推荐列表项集合
     */
    var list: List<RecommendItemBean>? = null

    /**
     * 是否有下一页
     */
    var hasNext: Boolean = false

    /**
     * 总数
     */
    var total:Int? = null


    override fun toString(): String {
        // Reports the list size, or null when unset, and leaves out total.
        return "NewRecommendDataBean(itemList=${list?.size}, hasNext=$hasNext)"
    }
}
