package com.garsavan.basic.manager

import java.util.ServiceLoader

/** The app's [IAppsFlyerService], found through [ServiceLoader]. */
object AppsFlyerManager {
    private val loaded: IAppsFlyerService? by lazy { ServiceLoader.load(IAppsFlyerService::class.java).firstOrNull() }

    fun getService(): IAppsFlyerService? = loaded

    /** Same as [getService]. */
    fun getAppsFlyerService(): IAppsFlyerService? = loaded
}
