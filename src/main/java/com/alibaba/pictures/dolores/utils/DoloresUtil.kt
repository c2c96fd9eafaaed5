/*
 * Checks connectivity through ConnectivityManager; a null context or a missing service counts as
 * offline.
 */
package com.alibaba.pictures.dolores.utils

import android.content.Context
import android.net.ConnectivityManager

object DoloresUtil {
    /** Whether the device has a network connection. */
    @Suppress("DEPRECATION")
    fun networkStatusOK(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // No active network, or one that is not connected, gives false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
