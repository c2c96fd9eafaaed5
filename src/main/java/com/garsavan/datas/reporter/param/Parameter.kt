package com.garsavan.datas.reporter.param

import com.garsavan.datas.reporter.IReporter
import kotlin.reflect.KClass

/** One report: which reporter sends it, the event (the facade method's name) and its named arguments. */
data class Parameter(
    val reporterClass: KClass<out IReporter>,
    val event: String,
    val params: Map<String, Any?>
)
