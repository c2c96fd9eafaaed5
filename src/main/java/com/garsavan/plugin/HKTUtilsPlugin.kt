/*
 * Offers two utility calls to Flutter on the Utils channel: encrypting a string through
 * CryptoUtil.aesEnc, and queuing a key/value pair in HKTLocalStorageDataStore for injection when a
 * web page starts. Any other method name gets notImplemented.
 */
package com.garsavan.plugin

import com.garsavan.common.h5windvane.inject.data.HKTLocalStorageDataStore
import com.garsavan.common.util.CryptoUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class HKTUtilsPlugin : BaseFlutterPlugin() {
    override fun getChannelName(): String = "${BaseFlutterPlugin.getChannelPath()}.plugin/Utils"

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        when {
            "aesCrypt" == call.method -> {
                call.argument<String>("data")?.let { result.success(CryptoUtil.aesEnc(it)) }
            }
            "injectLocalStorageOnceWhenWebStarted" == call.method -> {
                val key = call.argument<String?>("key")
                val value = call.argument<String?>("value")
                // The pair is queued only when both arguments are present, but the call is
                // answered with null either way.
                if (key != null && value != null) {
                    HKTLocalStorageDataStore.pushToInject(key, value)
                }
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }
}
