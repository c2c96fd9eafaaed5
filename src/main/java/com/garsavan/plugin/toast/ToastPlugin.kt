/*
 * Shows or cancels native toasts for Flutter, passing the title, message and type straight to the
 * toast helper. Every method name, including unrecognized ones, is answered with success and null.
 */
package com.garsavan.plugin.toast

import com.garsavan.basic.utils.blankj.ToastUtils
import com.garsavan.biz.uikit.util.ToastUtil
import com.garsavan.plugin.BaseFlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ToastPlugin : BaseFlutterPlugin() {

    override fun getChannelName(): String {
        return getChannelPath() + ".plugin/Toast"
    }

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        if (call.method == "showToast") {
            val title = call.argument<String>("title")
            val msg = call.argument<String>("msg")
            val type = call.argument<Int>("type")
            // A null title is interpolated into the text "null", while a null message or type goes
            // through as null.
            ToastUtil.show("$title", msg, type)
        } else if (call.method == "cancelToast") {
            ToastUtils.cancel()
        }
        result.success(null)
    }
}
