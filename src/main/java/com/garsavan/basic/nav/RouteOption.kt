package com.garsavan.basic.nav

/**
 * How a route opens: [popUpToRoute] pops the back stack to that route first ([inclusive]: that route too),
 * [popUpView] opens it as a dialog over the current page, [pageIndex] picks a tab of the target.
 */
data class RouteOption @JvmOverloads constructor(
    val popUpToRoute: String? = null,
    val inclusive: Boolean = false,
    val popUpView: Boolean = false,
    val pageIndex: Int = 0
)
