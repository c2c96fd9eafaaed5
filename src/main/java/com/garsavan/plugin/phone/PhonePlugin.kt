/*
 * Opens the phone dialer for Flutter's "callPhone" with the given number and replies success;
 * other methods are not implemented.
 */
package com.garsavan.plugin.phone

import android.content.Intent
import android.net.Uri
import com.garsavan.basic.utils.blankj.Utils
import com.garsavan.plugin.BaseFlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * #功能描述 电话插件
 */
class PhonePlugin : BaseFlutterPlugin() {
    override fun getChannelName(): String = "${Utils.getApp().packageName}.plugin/Phone"
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "callPhone") {
            val phoneNumber = call.argument<String>("phoneNumber")
            phoneNumber?.let {  // 只在非null时执行
                // ACTION_DIAL only fills in the dialer. NEW_TASK is needed because the activity is
                // started from the application context. For example, "12 34" becomes
                // "tel:12%2034".
                Utils.getApp().startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse(
                            "tel:${Uri.encode(it)}"  // 安全编码
                        )
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            // Also reached when phoneNumber is missing, so Flutter is answered either way.
            result.success(null)
        } else {
            result.notImplemented()
        }
    }

    companion object
}
