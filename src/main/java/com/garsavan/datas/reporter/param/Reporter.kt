package com.garsavan.datas.reporter.param

import com.garsavan.datas.reporter.IReporter
import kotlin.reflect.KClass

/** The reporter that sends the calls of a facade method. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Reporter(val value: KClass<out IReporter>)

/** The name a facade method's argument is reported under. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Param(val value: String)
