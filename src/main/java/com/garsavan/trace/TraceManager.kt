/*
 * Keeps each open trace in a concurrent map keyed by its name, and sends every event through
 * CustomTrackerReportManager.reportEvent with the params wrapped in a fastjson JSONObject. record
 * has no effect until beginTrace has opened that name, and it stops having one once endTrace or
 * cancelTrace has removed the entry. record, getTraceCount and endTrace all lock the Trace object
 * itself, so adds from several threads do not corrupt the list while it is counted or copied.
 */
package com.garsavan.trace

import com.garsavan.tracker.CustomTrackerReportManager
import com.alibaba.fastjson.JSONObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Traces and trace events. A trace is a named run of recorded actions: [beginTrace] opens it, [record] adds to
 * it, [endTrace] sends it as one "trace" event with every action, [cancelTrace] drops it. Events go out as custom
 * tracking events.
 */
object TraceManager {
    private class Trace(val sessionId: String) {
        val actions = mutableListOf<Map<String, Any?>>()
    }

    private val traces = ConcurrentHashMap<String, Trace>()

    fun beginTrace(traceName: String) {
        // Beginning again under an open name replaces that trace, dropping its actions and giving
        // it a fresh session id.
        traces[traceName] = Trace(UUID.randomUUID().toString())
    }

    fun record(traceName: String, action: String, details: Map<String, Any?>?) {
        val trace = traces[traceName] ?: return
        synchronized(trace) { trace.actions += mapOf("action" to action, "details" to details, "time" to System.currentTimeMillis()) }
    }

    /** Sends the trace; [sessionId], when given, replaces the one the trace began with. */
    fun endTrace(traceName: String, sessionId: String?) {
        val trace = traces.remove(traceName) ?: return
        // The copy is taken under the lock, so the list that is sent is a snapshot that later adds
        // cannot change.
        val actions = synchronized(trace) { trace.actions.toList() }
        send(traceName, "trace", mapOf("sessionId" to (sessionId ?: trace.sessionId), "actions" to actions))
    }

    fun cancelTrace(traceName: String) {
        traces.remove(traceName)
    }

    /** The number of actions recorded in the open trace, 0 when none is open. */
    fun getTraceCount(traceName: String): Int = traces[traceName]?.let { synchronized(it) { it.actions.size } } ?: 0

    fun isTracing(traceName: String): Boolean = traces.containsKey(traceName)

    fun traceEvent(page: String, event: String, params: Map<String, Any?>) = send(page, event, params)

    fun trackCustomEvent(page: String, event: String, params: Map<String, Any?>) = send(page, event, params)

    fun trackPageEvent(page: String, event: String, params: Map<String, Any?>) = send(page, event, params)

    /** A point reached, with no page. */
    fun tracePoint(name: String) = send("", name, emptyMap())

    private fun send(page: String, event: String, params: Map<String, Any?>) {
        // The argument order flips here: reportEvent takes the event name first and the page
        // second.
        CustomTrackerReportManager.reportEvent(event, page, JSONObject(params))
    }
}
