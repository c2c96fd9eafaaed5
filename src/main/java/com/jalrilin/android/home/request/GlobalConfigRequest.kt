/*
 * Declares the global configuration request, giving its API path and typing its response as
 * VtGlobalConfigBean.
 */
package com.jalrilin.android.home.request

import com.garsavan.network.DoloresBasicRequest
import com.jalrilin.android.home.bean.VtGlobalConfigBean

/**
 * 获取全局配置
 */
class GlobalConfigRequest : DoloresBasicRequest<VtGlobalConfigBean>()
{
    override fun getApiPath(): String = "api/jalrilin/site/config"
}
