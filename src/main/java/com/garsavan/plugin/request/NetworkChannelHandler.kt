package com.garsavan.plugin.request

import com.garsavan.plugin.request.HKTNetworkChannel
import com.garsavan.plugin.request.RequestOption

/** Dart's network requests, sent by [plugin]. */
class NetworkChannelHandler(private val plugin: HttpNetWorkPlugin) : HKTNetworkChannel {
    override fun sendRequest(url: String, option: RequestOption?, callback: (Result<String>) -> Any?) {
        plugin.processRequest(option, url) { callback(it) }
    }
}
