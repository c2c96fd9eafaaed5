package com.garsavan.basic.manager

import com.garsavan.basic.extensions.firstService
import java.util.ServiceLoader

/** The app's [IAppsFlyerService], found through [ServiceLoader]. */
object AppsFlyerManager {
    private val loaded: IAppsFlyerService? by lazy { ServiceLoader.load(IAppsFlyerService::class.java).firstService() }

    fun getService(): IAppsFlyerService? = loaded
}
