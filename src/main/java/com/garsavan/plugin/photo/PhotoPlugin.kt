package com.garsavan.plugin.photo

import com.garsavan.basic.manager.IGalleryLauncherConsumer
import com.garsavan.basic.manager.IPermissionLauncherConsumer
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.basic.utils.blankj.ToastUtils
import com.garsavan.basic.utils.blankj.Utils
import com.garsavan.plugin.BaseFlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * #功能描述 相册插件
 */
class PhotoPlugin : BaseFlutterPlugin(), IGalleryLauncherConsumer, IPermissionLauncherConsumer {
    // 存储当前待返回的 result 回调
    var pendingResult: MethodChannel.Result? = null

    override fun getChannelName(): String = "${Utils.getApp().packageName}.plugin/Photo"
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Each call replaces the stored result, so only the most recent call receives the
        // permission reply.
        pendingResult = result

        if (call.method == "openPhotoAlbum") {
            // 接收 Flutter 端传递的最大选图数量
            val maxCount: Int = call.argument<Int>("maxCount") ?: 9

            LogUtils.i(3, "PhotoPlugin", "收到flutter调用 maxCount: $maxCount，发起相册选择...")
            LogUtils.i(
                3, "PhotoPlugin", "当前 PhotoPlugin 实例: ${hashCode()}, instance = null"
            )
            // 相册实例不存在，此处必然失败
            throw NullPointerException()
        }
        // Every method other than openPhotoAlbum is answered as not implemented.
        result.notImplemented()
    }

    override fun onPermissionGrantedAll(grantedAll: Boolean) {
        LogUtils.i(3, "PhotoPlugin", "onPermissionGrantedAll: grantedAll = $grantedAll, onPermissionsGranted = ${false}")
        // Only the denied case replies here. It answers through success with success = false and
        // an empty image list, so the Flutter side stops waiting.
        if (!grantedAll) {
            // 权限被拒绝的场景，给出提示
            ToastUtils.show("需要存储权限和相机权限，请在设置中开启权限")
            // 返回给 Flutter 端，告知用户权限拒绝（关键：不能让 Flutter 端一直等待）
            pendingResult?.success(
                mapOf(
                    "success" to false,
                    "message" to "需要存储权限和相机权限，请在设置中开启权限",
                    "images" to emptyList<Any>()
                )
            )
        }
    }

    companion object
}
