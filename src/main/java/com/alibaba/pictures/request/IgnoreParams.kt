package com.alibaba.pictures.request

/** A request property that is not sent. */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class IgnoreParams
