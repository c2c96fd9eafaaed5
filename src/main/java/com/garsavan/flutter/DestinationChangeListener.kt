/*
 * Detects when a page becomes visible again after a Flutter dialog route closes, by watching
 * NavController destination changes. Entering "flutterNavDialogPage" sets the listener's
 * bindPending flag. The next arrival at currentPageName fires onPageShown once and clears the
 * flag.
 */
package com.garsavan.flutter

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * 追踪导航目标变化
 */
class DestinationChangeListener(private val listener: FlutterDialogShowListener) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if ("flutterNavDialogPage" == destination.route) {
            listener.run {
                bindPending = true
            }
        } else {
            listener.run {
                if (bindPending && currentPageName == (destination.route)) {
                    onPageShown?.invoke()
                    bindPending = false
                }
            }
        }
    }
}
