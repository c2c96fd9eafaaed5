/*
 * Receives FlutterBoost events and handles only "logEventPageStack", logging the page names on the
 * native route stack together with the screen name and arguments sent from Flutter. Other event
 * names are ignored.
 */
package com.garsavan.flutter

import androidx.core.os.bundleOf
import com.idlefish.flutterboost.EventListener
import com.garsavan.basic.nav.ImsNav
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.datas.trace.mapToJsonString

class FlutterEventForwarder : EventListener {
    override fun onEvent(event: String?, arguments: MutableMap<String, Any>?) {
        when (event) {
            "logEventPageStack" -> {
                // A missing screen_name becomes an empty string; arguments itself must be non-null
                // here.
                val pageName = arguments!!["screen_name"] ?: ""
                val args = arguments["args"] as Map<String, Any>? ?: emptyMap()
                try {
                    val pageStack = ImsNav.getRouteStack().toList().map { it.pageName }
                    val params = bundleOf(
                        "pageStack" to pageStack.toString(),
                        "pageName" to pageName.toString()
                    )
                    // args is added only when non-empty, serialized as a JSON string.
                    if (args.isNotEmpty()) {
                        params.putString("args", args.mapToJsonString())
                    }
                    LogUtils.log(3, "FlutterEventForwarder", "logEventPageStack: $params")
                } catch (e: Exception) {
                    LogUtils.e(e)
                }
            }
        }
    }
}
