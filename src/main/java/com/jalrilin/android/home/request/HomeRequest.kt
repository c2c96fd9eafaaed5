/*
 * Declares the main home data request, typing its response as HomeDataBean and giving its API
 * path.
 */
package com.jalrilin.android.home.request

import com.garsavan.network.DoloresBasicRequest
import com.jalrilin.android.home.bean.HomeDataBean

class HomeRequest : DoloresBasicRequest<HomeDataBean>() {

    override fun getApiPath(): String = "api/jalrilin/guide/home"
    
}
