/*
 * Relays trace commands from Flutter to TraceManager, keyed by a trace name that every method
 * requires. Each branch first validates the name (and, for record, the action). If a value is null
 * or empty, it answers INVALID_ARGUMENT and returns early, so TraceManager is never called with a
 * blank name. The TraceManager call then runs inside a try, and any exception it throws becomes an
 * EXCEPTION error carrying its message. Query methods return TraceManager's answer, the others
 * answer success with null, and unknown names get not-implemented.
 */
package com.garsavan.plugin.trace

import com.garsavan.plugin.BaseFlutterPlugin
import com.garsavan.trace.TraceManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 追踪插件
 * 
 * 用于 Flutter 端与 Native 端之间的追踪信息传递
 * Flutter 端可以通过此插件将追踪事件发送到 Native 端
 */
class TracePlugin : BaseFlutterPlugin() {

    override fun getChannelName(): String {
        return "${getChannelPath()}.plugin/Trace"
    }

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        when (call.method) {
            "beginTrace" -> {
                val traceName = call.argument<String>("traceName")
                if (traceName.isNullOrEmpty()) {
                    // The early return stops the branch here, so a rejected call reaches neither
                    // TraceManager nor a second answer on the same result.
                    result.error("INVALID_ARGUMENT", "traceName cannot be null or empty", null)
                    return
                }
                
                try {
                    TraceManager.beginTrace(traceName)
                    result.success(null)
                } catch (e: Exception) {
                    result.error("EXCEPTION", e.message, null)
                }
            }
            
            "record" -> {
                val traceName = call.argument<String>("traceName")
                val action = call.argument<String>("action")
                
                if (traceName.isNullOrEmpty()) {
                    result.error("INVALID_ARGUMENT", "traceName cannot be null or empty", null)
                    return
                }
                
                // The action is checked only after the name passes. A call missing both reports
                // only the traceName error.
                if (action.isNullOrEmpty()) {
                    result.error("INVALID_ARGUMENT", "action cannot be null or empty", null)
                    return
                }
                
                try {
                    // Details are optional, and a missing map reaches TraceManager as null.
                    val details = call.argument<Map<String, Any?>>("details")
                    TraceManager.record(traceName, action, details)
                    result.success(null)
                } catch (e: Exception) {
                    result.error("EXCEPTION", e.message, null)
                }
            }
            
            "endTrace" -> {
                val traceName = call.argument<String>("traceName")
                
                if (traceName.isNullOrEmpty()) {
                    result.error("INVALID_ARGUMENT", "traceName cannot be null or empty", null)
                    return
                }
                
                try {
                    // The session ID is optional and may reach TraceManager as null. Only the
                    // trace name is validated for this method.
                    val sessionId = call.argument<String>("sessionId")
                    TraceManager.endTrace(traceName, sessionId)
                    result.success(null)
                } catch (e: Exception) {
                    result.error("EXCEPTION", e.message, null)
                }
            }
            
            "cancelTrace" -> {
                val traceName = call.argument<String>("traceName")
                
                if (traceName.isNullOrEmpty()) {
                    result.error("INVALID_ARGUMENT", "traceName cannot be null or empty", null)
                    return
                }
                
                try {
                    TraceManager.cancelTrace(traceName)
                    result.success(null)
                } catch (e: Exception) {
                    result.error("EXCEPTION", e.message, null)
                }
            }
            
            "getTraceCount" -> {
                val traceName = call.argument<String>("traceName")
                
                if (traceName.isNullOrEmpty()) {
                    result.error("INVALID_ARGUMENT", "traceName cannot be null or empty", null)
                    return
                }
                
                try {
                    val count = TraceManager.getTraceCount(traceName)
                    // The count is sent back exactly as TraceManager returns it, with no
                    // conversion on this side.
                    result.success(count)
                } catch (e: Exception) {
                    result.error("EXCEPTION", e.message, null)
                }
            }
            
            "isTracing" -> {
                val traceName = call.argument<String>("traceName")
                
                if (traceName.isNullOrEmpty()) {
                    result.error("INVALID_ARGUMENT", "traceName cannot be null or empty", null)
                    return
                }
                
                try {
                    val isTracing = TraceManager.isTracing(traceName)
                    // Flutter receives the boolean as returned. A blank name yields
                    // INVALID_ARGUMENT rather than false.
                    result.success(isTracing)
                } catch (e: Exception) {
                    result.error("EXCEPTION", e.message, null)
                }
            }
            
            else -> result.notImplemented()
        }
    }

    companion object
}
