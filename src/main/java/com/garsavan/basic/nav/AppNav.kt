/*
 * Navigates a NavController by route string, Uri or any other route object, building NavOptions
 * from single-top and pop-up-to settings. A route that matches no destination is skipped without
 * error. Any exception thrown while navigating is caught and logged, so it never reaches the
 * caller.
 */
package com.garsavan.basic.nav

import android.os.Bundle
import android.net.Uri
import android.text.TextUtils
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.garsavan.basic.utils.blankj.LogUtils

/**
 * 通过 路由名称 完成路由跳转
 */
fun NavController.navigateToRoute(route: String, popUpToRoute: String? = null, bundle: Bundle? = null, popUpToInclusive: Boolean = false) {
    // The route goes in as a String target, so navigateInternal takes its String branch and
    // routeName stays null.
    navigateInternal(
        navController = this,
        launchSingleTop = false,
        target = route,
        bundle = bundle,
        popUpToRoute = popUpToRoute,
        popUpToInclusive = popUpToInclusive
    )
}

@Suppress("RestrictedApi")
private fun navigateInternal(
    navController: NavController,
    launchSingleTop: Boolean,
    target: Any,
    bundle: Bundle?,
    popUpToRoute: String?,
    routeName: String? = null,
    popUpToInclusive: Boolean // popUpTo 目的地是否包含在返回栈中
) {
    try {
        val navOptions = navOptions {
            this.launchSingleTop = launchSingleTop
            // popUpTo is added only for a non-null route; inclusive also pops that destination
            // itself.
            popUpToRoute?.let {
                popUpTo(it) {
                    inclusive = popUpToInclusive
                }
            }
        }

        if (target is Uri) {
            val router = if (TextUtils.isEmpty(routeName)) {
                val host = target.host
                val pathSegments = target.path
                host ?: pathSegments
            } else {
                routeName
            }

            // findDestination returns null for unknown routes, so nothing is navigated and nothing
            // is logged.
            if (router != null) {
                val destId = navController.findDestination(router)?.id
                destId?.let {
                    navController.navigate(destId, bundle, navOptions)
                }
            }
        } else if (target is String) {
            val destId = navController.findDestination(target)?.id
            destId?.let {
                navController.navigate(destId, bundle, navOptions)
            }
        } else {
            // Any other object is passed as the route itself, with the options only.
            navController.navigate(target, navOptions)
        }
    } catch (e: Exception) {
        LogUtils.e("Nav", "navigate: cannot found the route $target ", e)
    }
}
