/*
 * Wraps the Dolores network helpers for the home screen: one method turns any Dolores call into a
 * POST, the other sends the gift pack request and awaits its typed result.
 */
package com.jalrilin.android.home.repo

import com.alibaba.pictures.dolores.Dolores
import com.garsavan.network.DoloresRequestConfig
import com.garsavan.network.asPostRequest
import com.garsavan.network.awaitOrNull
import com.jalrilin.android.home.bean.HomeGiftPackDataBean
import com.jalrilin.android.home.request.HomeGiftPackRequest

class HomeRepository
{
    fun <T> asPostRequest(dolores: Dolores<T>): Dolores<T> = dolores.asPostRequest()

    suspend fun fetchGiftPack(request: HomeGiftPackRequest): HomeGiftPackDataBean?{
        // Sends the gift pack request as a non-GET call with an extra "asac" header, and returns a
        // nullable bean that callers must check before use.
        return Dolores.with(request).setRequestConfig(DoloresRequestConfig().apply {
            extHeader= mapOf("asac" to "7A26105MI4DDUA28EI9SIM")
            isGet=false
        }).awaitOrNull<HomeGiftPackDataBean>()
    }

}
