/*
 * A concurrent map; a newer write for a path replaces the older one.
 */
package com.garsavan.common.trace

import java.util.concurrent.ConcurrentHashMap

/** The parameters last sent to each API path, for tracing. */
object NetTraceHelper {
    val traceMap = ConcurrentHashMap<String, String>()
}
