package com.garsavan.basic

import android.app.Application
import android.content.Context
import com.garsavan.basic.startup.StartupInitializer
import com.garsavan.basic.startup.StartupManager

/**
 * The application root: keeps the process-wide instance and runs the startup tasks that the manifest declares
 * (see [StartupInitializer]) in their dependency order before the first screen is created.
 */
open class CoreApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        StartupManager.Builder()
            .addAllStartup(StartupInitializer.discover(this))
            .build(this)
            .start()
            .await()
    }

    companion object {
        private lateinit var instance: CoreApplication

        @JvmStatic
        fun getInstance(): CoreApplication = instance

        @JvmStatic
        fun getContext(): Context = instance.applicationContext
    }
}
