/*
 * Initialises the AppsFlyer SDK as a startup step that runs on a background thread, and the main
 * thread does not wait for it. create calls initAppsFlyer, which calls init and then start with
 * the same key. The listener only logs whether the launch report got through.
 */
package com.jalrilin.android.startup

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.garsavan.basic.startup.AndroidStartup
import com.garsavan.basic.utils.blankj.LogUtils

class AppsFlyerStartUp : AndroidStartup<Any?>() {

    override fun callCreateOnMainThread(): Boolean = false

    override fun create(context: Context): Any {
        initAppsFlyer(context)
        return "AppsFlyerStartUp"
    }

    fun initAppsFlyer(context: Context) {
        try {
            // init must come before start. An exception from either call is caught and logged, so
            // create still returns its name.
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, context)
            AppsFlyerLib.getInstance().start(context, "YOUR_APPSFLYER_DEV_KEY", object : AppsFlyerRequestListener {
                override fun onSuccess() {
                    LogUtils.d("AppsFlyerStartUp", "Launch sent successfully, got 200 response code from server")
                }

                override fun onError(errorCode: Int, errorDescription: String) {
                    LogUtils.e("AppsFlyerStartUp", "Launch failed to be sent:\n" +
                            "Error code: $errorCode\n" +
                            "Error description: $errorDescription")
                }
            })
        } catch (e: Exception) {
            LogUtils.e("AppsFlyerStartUp", "AppsFlyer SDK 初始化失败", e)
        }
    }

    override fun waitOnMainThread(): Boolean = false
    /**
     * There are no dependencies, so this step does not wait for any other step.
     */
    override fun dependencies(): MutableList<Class<out AndroidStartup<*>>>? = null

    companion object
}
