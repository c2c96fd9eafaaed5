package com.alibaba.pictures.request

/** The name a request property is sent under, instead of its own. */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class KeyHttpRequestOtherName(val value: String)
