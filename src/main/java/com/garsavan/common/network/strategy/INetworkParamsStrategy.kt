/*
 * Implementations may return null instead of a header map.
 */
package com.garsavan.common.network.strategy

/** Headers the app adds to every request. */
interface INetworkParamsStrategy {
    fun getNetworkHeaders(): Map<String, String>?
}
