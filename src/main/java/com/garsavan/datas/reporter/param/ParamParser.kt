/*
 * Reads a reflected facade call into a Parameter carrying its @Reporter value, method name and
 * named arguments in declaration order.
 */
package com.garsavan.datas.reporter.param

import java.lang.reflect.Method

/** Turns a call of an annotated facade method into a [Parameter]. */
object ParamParser {
    fun parse(method: Method?, args: Array<Any?>?): Parameter {
        // A null method or a missing @Reporter throws IllegalArgumentException.
        requireNotNull(method) { "no method to parse" }
        val reporter = requireNotNull(method.getAnnotation(Reporter::class.java)) {
            "${method.declaringClass.simpleName}.${method.name} names no @Reporter"
        }
        val params = LinkedHashMap<String, Any?>()
        method.parameterAnnotations.forEachIndexed { index, annotations ->
            val name = annotations.filterIsInstance<Param>().firstOrNull()?.value ?: "arg$index"
            params[name] = args?.getOrNull(index)
        }
        return Parameter(reporter.value, method.name, params)
    }
}
