/*
 * Supplies this app's route names and performs login and main resets through the route-scheme
 * helpers. navigateToLogin checks the current NavController route and the last ImsNav page before
 * it calls resetToLogin, which starts a login route scheme. resetToMain pops the splash, login and
 * Flutter pages, makes mainPage the graph's start destination and starts a root route to it. Both
 * resets return early when their argument is not a NavController.
 */
package com.jalrilin.android.strategy

import androidx.navigation.NavController
import com.alibaba.pictures.cornerstone.proxy.NavigatorProxy
import com.google.auto.service.AutoService
import com.garsavan.basic.manager.INavigationStrategy
import com.garsavan.basic.nav.ImsNav
import com.garsavan.basic.nav.createRootRouteScheme
import com.garsavan.basic.nav.createRouteScheme
import com.garsavan.basic.nav.popRoutes

@AutoService(INavigationStrategy::class)
class VTNavigationStrategy : INavigationStrategy {
    override fun getAppIdentity() = VTAppIdentity()

    override fun getLoginRoutePath() = "login_entry"

    override fun getMainRoutePath() = "mainPage"

    override fun getSplashRoutePath() = "splashPage"

    override fun getNativeRouterScheme() = "jalrilin"

    override fun navigateToLogin(navController: Any?, popBack: Boolean): Boolean {
        val navController = navController as? NavController
        val currentDestinationId = navController?.currentDestination?.route
        val lastRouteStack = ImsNav.getRouteStack().lastOrNull()?.pageName
        // Skips the reset when the current route is already loginContainer or the last ImsNav page
        // is login_entry. Both branches return false.
        return if (currentDestinationId != "loginContainer" && lastRouteStack != getLoginRoutePath()) {
            resetToLogin(navController)
            false
        } else {
            false
        }
    }

    /**
     * 重置到登录页面
     */
    override fun resetToLogin(navController: Any?) {
        // Returns silently for a null argument or one that is not a NavController.
        val navController = navController as? NavController ?: return
        val navProxy = NavigatorProxy.instance
        createRouteScheme(navProxy.createHandler(null), getLoginRoutePath(), null).start(null)
    }

    override fun resetToMain(navController: Any?) {
        val navController = navController as? NavController ?: return
        // Removes the splash, login container and Flutter pages from the back stack before
        // mainPage becomes the start destination.
        navController.popRoutes("splashPage", "loginContainer", "flutterNavPage")
        navController.graph.setStartDestination("mainPage")
        val navProxy = NavigatorProxy.instance
        createRootRouteScheme(navProxy.createHandler(null), getMainRoutePath(), null).start(null)
    }

    override fun dispatchPayResultEvent(): Boolean = false
}
