package com.garsavan.basic.manager

/** The site's global config, found through ServiceLoader. */
interface IGlobalConfigManager {
    fun getGlobalConfig(): Any?
}
