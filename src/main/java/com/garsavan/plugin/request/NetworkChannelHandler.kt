/*
 * Passes each Dart request to the plugin's processRequest, with the option first and the URL
 * second, and hands the plugin's result to Dart's callback.
 */
package com.garsavan.plugin.request


/** Dart's network requests, sent by [plugin]. */
class NetworkChannelHandler(private val plugin: HttpNetWorkPlugin) : HKTNetworkChannel {
    override fun sendRequest(url: String, option: RequestOption?, callback: (Result<String>) -> Any?) {
        plugin.processRequest(option, url) { callback(it) }
    }
}
