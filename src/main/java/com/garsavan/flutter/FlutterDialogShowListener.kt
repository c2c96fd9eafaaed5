/*
 * Watches a NavController for arrivals at a named route and calls onPageShown each time. bind sets
 * the route and callback and registers the listener; unbind removes both. Reaching a destination
 * labelled CommonLoginFragment sets bindPending, so the next arrival at the route calls
 * onPageShown twice.
 */
package com.garsavan.flutter

import androidx.navigation.NavController

class FlutterDialogShowListener {

    var currentPageName = "flutterNavPage"

    var bindPending = false

    var onPageShown: (() -> Unit)? = null

    var navController: NavController? = null

    val destinationListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            val routeName = destination.route
            val labelName = destination.label
            // The label is checked first, so a login destination never triggers the callback.
            if (labelName == "CommonLoginFragment") {
                bindPending = true
            } else if (routeName == currentPageName) {
                onPageShown?.invoke()
                if (bindPending) {
                    bindPending = false
                    onPageShown?.invoke()
                }
            }
        }

    /** Calls [onShown] whenever [navController] comes back to [pageName]. */
    fun bind(navController: NavController, pageName: String, onShown: () -> Unit) {
        currentPageName = pageName
        onPageShown = onShown
        this.navController = navController
        navController.addOnDestinationChangedListener(destinationListener)
    }

    fun unbind() {
        onPageShown = null
        navController?.removeOnDestinationChangedListener(destinationListener)
        navController = null
    }
}
