/*
 * Holds the home page's search tips, banner list and hot recommend block; toString prints the
 * banner count rather than the banners, under the label NewHomeDataBean.
 */
package com.jalrilin.android.home.bean

import java.io.Serializable

class HomeDataBean : Serializable {
    var searchTips: List<String>? = null
    var banner: List<BannerBean>? = null
    var hotRecommend: HotRecommendBean? = null

    override fun toString(): String {
        return "NewHomeDataBean(searchTips=$searchTips, banner=${banner?.size}, hotRecommend=$hotRecommend)"
    }
}
