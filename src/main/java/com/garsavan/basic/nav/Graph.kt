package com.garsavan.basic.nav

/**
 * The route name of a page in the navigation graph.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Graph(val value: String)
