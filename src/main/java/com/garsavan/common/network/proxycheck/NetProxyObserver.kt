/*
 * Lifecycle observer that registers a network-status listener in onCreate and unregisters it in
 * onDestroy. The listener built here only logs lost and changed events. It is kept in
 * networkListener so the exact registered instance can later be removed.
 */
package com.garsavan.common.network.proxycheck

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garsavan.basic.utils.blankj.NetworkUtils
import com.garsavan.basic.utils.blankj.ext.OnNetworkStatusListenerBuilder

/**
 * 需要感知网络变化,设计成Observer
 *
 * */
class NetProxyObserver : DefaultLifecycleObserver {

    private var networkListener: NetworkUtils.OnNetworkStatusChangedListener? = null
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val builder = OnNetworkStatusListenerBuilder()
        builder.apply {
            onLost {
                MzLogger.d("onLost is called, try netChecker", tag = "socket")
            }
            onChanged {
                MzLogger.i("onChanged isAvailable = $isAvailable", tag = "PushClient")
            }
        }
        val listener = builder.build()

        NetworkUtils.registerNetworkStatusChangedListener(listener)
        // Saved so onDestroy can pass the same instance to unregister. If onCreate never ran, the
        // field stays null and onDestroy does nothing.
        networkListener = listener
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        networkListener?.let {
            NetworkUtils.unregisterNetworkStatusChangedListener(it)
        }
    }
}
