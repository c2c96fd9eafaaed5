/*
 * Collects blocks, and build returns a listener that reads them at each event, so blocks set after
 * build still apply.
 */
package com.garsavan.basic.utils.blankj.ext

import com.blankj.utilcode.util.NetworkUtils.NetworkType
import com.garsavan.basic.utils.blankj.NetworkUtils

/** Builds a network status listener from blocks: [onLost] when the network goes, [onChanged] when it comes. */
class OnNetworkStatusListenerBuilder {
    /** Whether the network is up, as the last change said. */
    var isAvailable: Boolean = false
        private set

    private var lost: () -> Unit = {}
    private var changed: () -> Unit = {}

    fun onLost(block: () -> Unit) {
        lost = block
    }

    fun onChanged(block: () -> Unit) {
        changed = block
    }

    /** What runs on each change (the same as [onChanged]). */
    var action: () -> Any?
        get() = changed
        set(value) {
            // The setter wraps the block and drops its result; setting it replaces an onChanged
            // block, and the reverse.
            changed = { value() }
        }

    fun build(): NetworkUtils.OnNetworkStatusChangedListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onDisconnected() {
            // Both callbacks set isAvailable before running blocks, so the blocks read the new
            // state; a loss runs the lost block, then the changed block.
            isAvailable = false
            lost()
            changed()
        }

        override fun onConnected(networkType: NetworkType) {
            isAvailable = true
            changed()
        }
    }
}
