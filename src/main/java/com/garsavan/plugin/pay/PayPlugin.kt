/*
 * Serves Flutter payment calls: "gotoPayment" and "goPay" pass the argument map and the current
 * activity to an IPay implementation found through ServiceLoader and return its result map. Any
 * other method is reported as not implemented.
 */
package com.garsavan.plugin.pay

import com.garsavan.basic.extensions.firstService
import com.garsavan.pay.IPay
import com.garsavan.plugin.BaseFlutterPlugin
import com.garsavan.trace.TraceManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.ServiceLoader

/**
 * #功能描述 支付插件
 */
class PayPlugin : BaseFlutterPlugin() {
    override fun getChannelName(): String = "${BaseFlutterPlugin.getChannelPath()}.plugin/Payment"
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "gotoPayment","goPay" -> {
                // Arguments that are not a map, or a failing cast, fall back to an empty map, so
                // goPay always receives a params map.
                val params = try {
                    call.arguments as? Map<String, Any?> ?: emptyMap()
                } catch (e: Exception) {
                    emptyMap()
                }
                TraceManager.tracePoint("pay_plugin_goto_payment")
                // Uses the attached activity first, then the fragment's activity; both may be
                // absent.
                val activity = activity ?: fragment?.activity
                TraceManager.tracePoint("pay_manager_go_pay")
                // 通过 ServiceLoader 取得支付实现
                val pay: IPay? = ServiceLoader.load(IPay::class.java)?.firstService()
                val map = pay?.goPay(activity, params)
                if (map != null) {
                    result.success(map)
                } else {
                    // Reached both when no IPay implementation is loaded and when goPay returns
                    // null.
                    result.error("-1", "暂不支持该支付方式", null)
                }
            }
            else -> result.notImplemented()
        }
    }

    companion object
}
