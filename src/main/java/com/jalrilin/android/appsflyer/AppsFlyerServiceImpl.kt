/*
 * Forwards analytics calls to the AppsFlyer SDK singleton and is registered through AutoService as
 * the IAppsFlyerService implementation. Each method wraps its SDK call in try/catch, logs any
 * exception under TAG and never rethrows, so getAppsFlyerUID returns null on failure.
 */
package com.jalrilin.android.appsflyer

import com.appsflyer.AppsFlyerLib
import com.google.auto.service.AutoService
import com.garsavan.basic.CoreApplication
import com.garsavan.basic.manager.IAppsFlyerService
import com.garsavan.basic.utils.blankj.LogUtils

@AutoService(IAppsFlyerService::class)
class AppsFlyerServiceImpl: IAppsFlyerService {
    companion object {
        private const val TAG = "AppsFlyerServiceImpl"
    }

    override fun logEvent(eventName: String, eventValues: Map<String, Any>?) {
        try {
            // Copies the map into a mutable HashMap, or sends an empty one when eventValues is
            // null.
            val appsFlyerEventValues = eventValues?.let { HashMap(it) } ?: HashMap()
            AppsFlyerLib.getInstance().logEvent(CoreApplication.getContext(), eventName, appsFlyerEventValues)
        } catch (e: Exception) {
            LogUtils.e(TAG, "Failed to log event: $eventName", e)
        }
    }

    override fun setUserId(userId: String) {
        try {
            AppsFlyerLib.getInstance().setCustomerUserId(userId)
        } catch (e: Exception) {
            LogUtils.e(TAG, "Failed to set userId: $userId", e)
        }
    }

    override fun setUserProperty(propertyName: String, propertyValue: String) {
        try {
            val data = HashMap<String, Any?>()
            // Each call sends a one-entry map, so one property is passed per call.
            data.put(propertyName, propertyValue)
            AppsFlyerLib.getInstance().setAdditionalData(data)
        } catch (e: Exception) {
            LogUtils.e(TAG, "Failed to set user property: $propertyName", e)
        }
    }

    override fun getAppsFlyerUID(): String? {
        return try {
            // Reads the UID using the application context obtained from CoreApplication.
            AppsFlyerLib.getInstance().getAppsFlyerUID(CoreApplication.getContext())
        } catch (e: Exception) {
            LogUtils.e(TAG, "Failed to get AppsFlyer UID", e)
            null
        }
    }

}
