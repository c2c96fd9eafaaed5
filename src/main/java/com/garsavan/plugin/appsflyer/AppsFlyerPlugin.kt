/*
 * Serves the Flutter AppsFlyer channel by checking each call's arguments and forwarding it to the
 * service from AppsFlyerManager.getService(). A missing or empty required string is answered with
 * INVALID_ARGUMENT before the service is touched. An exception thrown by the service becomes an
 * EXCEPTION error carrying its message. When getService() returns null the call is skipped but
 * still answered with success.
 */
package com.garsavan.plugin.appsflyer

import com.garsavan.basic.manager.AppsFlyerManager
import com.garsavan.plugin.BaseFlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Plugin for AppsFlyer SDK integration
 *
 * This plugin handles AppsFlyer analytics functionality such as setting user IDs,
 * user properties, logging events, and retrieving the AppsFlyerUID
 */
class AppsFlyerPlugin : BaseFlutterPlugin() {

    companion object {
        /**
         * Method name for the UID lookup branch, shared with the Flutter side.
         */
        const val GET_APPSFLYER_UID = "getAppsFlyerUID"
    }
    
    /**
     * The Flutter side must use the base channelPath followed by .plugin/AppsFlyer.
     */
    override fun getChannelName(): String {
        return "$channelPath.plugin/AppsFlyer"
    }
    
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "setUserId" -> {
                val userId = call.argument<String>("userId")
                // isNullOrEmpty rejects both a missing userId key and an empty string.
                if (userId.isNullOrEmpty()) {
                    result.error("INVALID_ARGUMENT", "userId cannot be null or empty", null)
                    return
                }

                // The service call and the reply share one try block, so a service exception
                // replaces the success reply with an EXCEPTION error.
                try {
                    AppsFlyerManager.getService()?.setUserId(userId)
                    result.success(null)
                } catch (e: Exception) {
                    result.error("EXCEPTION", e.message, null)
                }
            }
            "setUserProperty" -> {
                val propertyName = call.argument<String>("propertyName")
                val propertyValue = call.argument<String>("propertyValue")

                if (propertyName.isNullOrEmpty()) {
                    result.error("INVALID_ARGUMENT", "propertyName cannot be null or empty", null)
                    return
                }

                // Both name and value are required; when both are missing, only the propertyName
                // error is reported.
                if (propertyValue.isNullOrEmpty()) {
                    result.error("INVALID_ARGUMENT", "propertyValue cannot be null or empty", null)
                    return
                }

                try {
                    AppsFlyerManager.getService()?.setUserProperty(propertyName, propertyValue)
                    result.success(null)
                } catch (e: Exception) {
                    result.error("EXCEPTION", e.message, null)
                }
            }
            "logEvent" -> {
                val eventName = call.argument<String>("eventName")
                if (eventName.isNullOrEmpty()) {
                    result.error("INVALID_ARGUMENT", "eventName cannot be null or empty", null)
                    return
                }
                try {
                    // eventValues is optional and reaches logEvent as null when the key is absent.
                    val eventValues = call.argument<Map<String, Any>>("eventValues")

                    AppsFlyerManager.getService()?.logEvent(eventName, eventValues)
                    result.success(null)
                } catch (e: Exception) {
                    result.error("EXCEPTION", e.message, null)
                }
            }
            GET_APPSFLYER_UID -> {
                try {
                    val appsFlyerUid = AppsFlyerManager.getService()?.getAppsFlyerUID()
                    // Replies with null when no service is available.
                    result.success(appsFlyerUid)
                } catch (e: Exception) {
                    result.error("EXCEPTION", e.message, null)
                }
            }
            else -> {
                // Any method name not matched above gets notImplemented.
                result.notImplemented()
            }
        }
    }
}
