/*
 * AutoService registers this class, so ServiceLoader lookups of IGlobalConfigManager find it; each
 * call builds a new GlobalConfigBean from the loaded config.
 */
package com.jalrilin.android.home.manager

import com.garsavan.basic.manager.IGlobalConfigManager
import com.garsavan.common.config.GlobalConfigBean
import com.google.auto.service.AutoService

/**
 * Hands the site config that [GlobalConfigManager] holds to the modules that find an [IGlobalConfigManager]:
 * the guarantee URLs for the current language (null until the config has loaded).
 */
@AutoService(IGlobalConfigManager::class)
class VtGlobalConfigManager : IGlobalConfigManager {
    override fun getGlobalConfig(): Any? {
        // Any null along the chain (no config, no guarantee for the language, no URLs) returns
        // null at once.
        val guaranteeUrl = GlobalConfigManager.config?.getGuaranteeByCurrentLanguage()?.guaranteeUrl ?: return null
        return GlobalConfigBean().apply {
            guaranteeEntryUrl = guaranteeUrl.h5EntryUrl
            guaranteeDetailUrl = guaranteeUrl.h5DetailUrl
        }
    }
}
