/*
 * Declares the gift pack request with its market API path; HomeRepository.fetchGiftPack sends it
 * as a POST.
 */
package com.jalrilin.android.home.request

import com.garsavan.network.DoloresBasicRequest
import com.jalrilin.android.home.bean.HomeGiftPackDataBean

class HomeGiftPackRequest: DoloresBasicRequest<HomeGiftPackDataBean>() {
     override fun getApiPath(): String = "api/jalrilin/market/queryGiftPack"
   }
