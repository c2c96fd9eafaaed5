/*
 * Bridges a Flutter method channel to the app's analytics trackers by dispatching each call on its
 * method name. Arguments arrive as a loosely typed map, and each field is read with a safe cast
 * and a default; nested "args" maps are re-keyed to strings by parseStringMap. Page start and end
 * events go to PageTrackerReportManager for the plugin's activity. Clicks and exposures go to
 * TrackerReportManager or to the first ITrackerReport that ServiceLoader finds, and custom events
 * go to the first ICustomTrackerReport. Any exception is logged and returned to Dart as an "ERROR"
 * result instead of being thrown.
 */
package com.garsavan.plugin.ut

import android.text.TextUtils
import com.garsavan.basic.extensions.firstService
import com.garsavan.basic.tracker.ICustomTrackerReport
import com.garsavan.basic.tracker.ITrackerReport
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.plugin.BaseFlutterPlugin
import com.garsavan.tracker.PageTrackerReportManager
import com.garsavan.tracker.TrackerReportManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.ServiceLoader

class UTPlugin : BaseFlutterPlugin() {

    /**
     * The Dart side must open a channel with exactly this name: the channelPath value followed by
     * ".plugin/UT".
     */
    override fun getChannelName(): String = "${channelPath}.plugin/UT"

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            when (call.method) {
                METHOD_GET_GLOBAL_PROPERTY -> {
                    // A missing or non-string key is still queried, as the empty string. When no
                    // report is available, null is sent back as a successful result.
                    val argMap: Map<String, Any?>? = call.arguments as? Map<String, Any?>
                    val key: String = argMap?.get("key") as? String ?: ""
                    val value = PageTrackerReportManager.getReport()?.getGlobalProperty(key)
                    LogUtils.d("UTPlugin", "getGlobalProperty arguments: $argMap  value: $value")
                    result.success(value)
                }

                METHOD_SEND_PAGE_START_EVENT -> {
                    val argMap: Map<String, Any?>? = call.arguments as? Map<String, Any?>
                    val pageName: String = argMap?.get("pageName") as? String ?: ""
                    val args = parseStringMap(argMap?.get("args"))
                    // Copies the args into a mutable map so pageName can be added; absent args
                    // give an empty map.
                    val trackArgs: MutableMap<String, Any?> = args?.toMutableMap() ?: mutableMapOf()
                    // A non-empty pageName overwrites any "pageName" entry already in args.
                    if (!TextUtils.isEmpty(pageName)) {
                        trackArgs["pageName"] = pageName
                    }

                    // On page start the page is marked as appeared before its properties are set,
                    // while on page end the properties are set before pageDisAppear.
                    PageTrackerReportManager.getReport()?.pageAppearDonotSkip(activity);
                    PageTrackerReportManager.getReport()?.updatePageProperties(activity, trackArgs);
                    result.success(true)
                }

                METHOD_SEND_PAGE_END_EVENT -> {
                    val argMap: Map<String, Any?>? = call.arguments as? Map<String, Any?>
                    val pageName: String = argMap?.get("pageName") as? String ?: ""
                    val args = parseStringMap(argMap?.get("args"))
                    val trackArgs: MutableMap<String, Any?> = args?.toMutableMap() ?: mutableMapOf()
                    if (!TextUtils.isEmpty(pageName)) {
                        trackArgs["pageName"] = pageName
                    }
                    PageTrackerReportManager.getReport()?.updatePageProperties(activity, trackArgs);
                    PageTrackerReportManager.getReport()?.pageDisAppear(activity);
                    result.success(true)
                }

                METHOD_SEND_CLICKED_EVENT -> {
                    val argMap: Map<String, Any?>? = call.arguments as? Map<String, Any?>
                    LogUtils.d("UTPlugin", "sendClickEvent arguments: $argMap")
                    val pageName: String = argMap?.get("pageName") as? String ?: ""
                    val arg1: String = argMap?.get("arg1") as? String ?: ""
                    val args = parseStringMap(argMap?.get("args"))
                    // Missing pageName or arg1 are sent as empty strings, and args may be null
                    // here.
                    TrackerReportManager.reportClick(pageName, arg1, args)
                    result.success(true)
                }

                METHOD_SEND_EXPOSURE_EVENT -> {
                    val argMap: Map<String, Any?>? = call.arguments as? Map<String, Any?>
                    val pageName: String = argMap?.get("pageName") as? String ?: ""
                    val arg1: String? = argMap?.get("arg1") as? String
                    val args = parseStringMap(argMap?.get("args"))
                    // When arg1 is absent or not a string, the exposure falls back to the first
                    // ITrackerReport with null middle arguments. If no such service exists,
                    // nothing is reported but success is still returned.
                    if (arg1 != null) {
                        TrackerReportManager.reportExposure(pageName, arg1, args);
                    } else {
                        ServiceLoader.load(ITrackerReport::class.java).firstService<ITrackerReport>()
                            ?.exposure(pageName, null, null, null, args)
                    }
                    result.success(true)
                }

                METHOD_SEND_CUSTOM_EVENT -> {
                    val argMap: Map<String, Any?>? = call.arguments as? Map<String, Any?>
                    LogUtils.d("UTPlugin", "sendCustomEvent arguments: $argMap")
                    val pageName: String = argMap?.get("pageName") as? String ?: ""
                    // Only a value decoded as Int matches. Any other numeric type, such as a Long
                    // for a large Dart int, fails the cast and uses the overload without eventId.
                    val eventId: Int? = argMap?.get("eventId") as? Int
                    val arg1: String = argMap?.get("arg1") as? String ?: ""
                    val arg2: String = argMap?.get("arg2") as? String ?: ""
                    val arg3: String = argMap?.get("arg3") as? String ?: ""
                    val args = parseStringMap(argMap?.get("args"))
                    val serviceLoader = ServiceLoader.load(ICustomTrackerReport::class.java)
                    // If no ICustomTrackerReport is registered, report is null: no event is sent,
                    // yet success is still returned.
                    val report = serviceLoader.firstService<ICustomTrackerReport>()
                    if (eventId != null) {
                        report?.custom(pageName, eventId, arg1, arg2, arg3, args)
                    } else {
                        report?.custom(pageName, arg1, arg2, arg3, args)
                    }
                    result.success(true)
                }

                else -> {
                    // Any method name not listed in the companion constants ends up here.
                    result.notImplemented()
                }
            }
        } catch (e: Exception) {
            LogUtils.e("UTPlugin", "onMethodCall error: ${e.message}", e)
            // The full stack trace is passed as the error details so the Dart side can log it.
            result.error(
                "ERROR",
                e.message,
                e.stackTraceToString()
            )
        }
    }

    companion object {
        /**
         * Each constant must match the method name the Dart caller invokes.
         */
        private const val METHOD_GET_GLOBAL_PROPERTY = "getGlobalProperty"
        private const val METHOD_SEND_PAGE_START_EVENT = "sendPageStartEvent"
        private const val METHOD_SEND_PAGE_END_EVENT = "sendPageEndEvent"
        private const val METHOD_SEND_CLICKED_EVENT = "sendClickEvent"
        private const val METHOD_SEND_EXPOSURE_EVENT = "sendExposureEvent"
        private const val METHOD_SEND_CUSTOM_EVENT = "sendCustomEvent"

        // Re-keys a map by the string form of its keys; non-map input yields an empty map.
        private fun parseStringMap(raw: Any?): Map<String, Any?>? {
            // Null stays null, so callers either start from an empty map or pass null args on.
            if (raw == null) return null
            return try {
                // Example: {1: "a", null: "b"} becomes {"1": "a", "": "b"}. If two keys share a
                // string form, the later entry wins because associate keeps the last value.
                when (raw) {
                    is Map<*, *> -> raw.entries.associate { (k, v) -> (k?.toString() ?: "") to v }
                    else -> {
                        LogUtils.i("UTPlugin", "parseStringMap: unexpected type ${raw::class.java.name}, expected Map")
                        // Non-map input, such as a list, yields an empty map rather than null and
                        // is only logged at info level.
                        emptyMap()
                    }
                }
            } catch (e: Exception) {
                LogUtils.e("UTPlugin", "parseStringMap error: ${e.message}", e)
                emptyMap()
            }
        }
    }

}
