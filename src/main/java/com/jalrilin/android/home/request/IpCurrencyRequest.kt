/*
 * Declares the request that queries IP-based currency data, giving its path and typing its
 * response as IpCurrencyBean.
 */
package com.jalrilin.android.home.request

import com.garsavan.network.DoloresBasicRequest
import com.jalrilin.android.home.bean.IpCurrencyBean

/**
 * 获取全球支持币种
 */
class IpCurrencyRequest : DoloresBasicRequest<IpCurrencyBean>() {
    override fun getApiPath(): String = "api/jalrilin/guide/queryip"
}
