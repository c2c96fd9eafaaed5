/*
 * Declares the recommendation feed request with its API path and mutable paging fields, starting
 * at page 1 with 10 items per page.
 */
package com.jalrilin.android.home.request

import com.garsavan.network.DoloresBasicRequest
import com.jalrilin.android.home.bean.RecommendDataBean

class HomeRecommendRequest : DoloresBasicRequest<RecommendDataBean>() {
    var pageNo = 1
    var pageSize = 10
    override fun getApiPath(): String = "api/jalrilin/guide/recommend"
}
