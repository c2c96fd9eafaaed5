/*
 * Declares the app upgrade request, pointing at its API path and typing the response as
 * AppUpgrade.
 */
package com.jalrilin.android.home.request

import com.garsavan.common.config.AppUpgrade
import com.garsavan.network.DoloresBasicRequest

/**
 * 应用升级
 */
class AppUpgradeRequest : DoloresBasicRequest<AppUpgrade>()
{
    override fun getApiPath(): String = "api/jalrilin/app/upgrade"
}
