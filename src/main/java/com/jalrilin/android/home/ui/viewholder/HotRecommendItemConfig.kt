/*
 * Acts as the item click callback, a function that takes the item bean. Each call builds a fresh
 * Bundle and starts navigation to the productDetail route.
 */
package com.jalrilin.android.home.ui.viewholder

import android.os.Bundle
import com.alibaba.pictures.cornerstone.proxy.NavigatorProxy
import com.garsavan.basic.nav.toPage
import com.jalrilin.android.home.bean.HotRecommendItemBean

/**
 * Click on a hot show (kind 0): opens its detail page with the show's id as projectId.
 */
class HotRecommendItemConfig(val kind: Int) : (HotRecommendItemBean) -> Unit {
    override fun invoke(item: HotRecommendItemBean) {
        val bundle = Bundle()
        bundle.putLong("projectId", item.id)
        // The extras must be attached before start, which launches the page.
        NavigatorProxy.instance.createHandler(null).toPage("productDetail", null).putExtras(bundle).start(null)
    }
}
