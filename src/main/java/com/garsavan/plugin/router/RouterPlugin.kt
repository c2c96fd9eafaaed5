/*
 * Handles calls on the Flutter router channel by resetting native navigation to the login or main
 * screen. It uses the navigation strategy that AppStrategyManager picks for the shared nav
 * controller's context. Known methods answer success with null, and unknown ones answer
 * not-implemented.
 */
package com.garsavan.plugin.router

import com.garsavan.basic.manager.AppStrategyManager
import com.garsavan.basic.nav.ImsNav
import com.garsavan.plugin.BaseFlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class RouterPlugin : BaseFlutterPlugin() {

    override fun getChannelName(): String {
        return getChannelPath() + ".plugin/Router"
    }

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        if (call.method == "jumpToTabPage") {
            val index = call.argument<Int>("index")
        } else if (call.method == "jumpToNativeLogin") {
            val context = ImsNav.navController?.context
            val strategy = AppStrategyManager.getNavigationStrategy(context)
            // If the nav controller is null, a null context goes to the strategy lookup. A null
            // strategy skips the reset, but success is still sent.
            strategy?.resetToLogin(ImsNav.navController)
        } else if (call.method == "jumpToNativeMain") {
            val context = ImsNav.navController?.context
            val strategy = AppStrategyManager.getNavigationStrategy(context)
            strategy?.resetToMain(ImsNav.navController)
        } else {
            result.notImplemented()
            // Returning here keeps an unknown method from also reaching the success call below, so
            // the result is answered only once.
            return
        }
        result.success(null)
    }

    companion object
}
