/*
 * Lets Flutter pick images from the gallery in three steps that share this instance's state.
 * onMethodCall saves the pending result and the requested maximum, registers itself as permission
 * consumer and launches the host's permission launcher. onPermissionGrantedAll then opens the
 * gallery launcher sized by maxCount or replies with a denial, and accept replies with the chosen
 * URIs. Replies go to the result saved by the most recent call, so the callbacks depend on
 * onMethodCall having run first.
 */
package com.garsavan.plugin.photo

import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.garsavan.basic.manager.ActivityResultLauncherManager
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

    // Flutter 端要求的最大选图数量
    var maxCount: Int = 9

    /**
     * Android 13 (API 33) and later use READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE for
     * image access.
     */
    val storagePermission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    override fun getChannelName(): String = "${Utils.getApp().packageName}.plugin/Photo"
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // This is set before the method check, so any call, even an unrecognised one, replaces the
        // result that later replies go to.
        pendingResult = result

        if (call.method == "openPhotoAlbum") {
            // 接收 Flutter 端传递的最大选图数量
            val maxCount: Int = call.argument<Int>("maxCount") ?: 9

            LogUtils.log(3, "PhotoPlugin", "收到flutter调用 maxCount: $maxCount，发起相册选择...")
            LogUtils.log(
                3, "PhotoPlugin", "当前 PhotoPlugin 实例: ${hashCode()}, instance = null"
            )
            // Stored for onPermissionGrantedAll, which sizes the gallery launcher with it.
            this.maxCount = maxCount
            // 先申请存储和相机权限，结果由宿主的权限 launcher 交回 onPermissionGrantedAll
            val launcher = ActivityResultLauncherManager.permissionLauncherProducer?.permissionLauncher
            // Without a host launcher, the call is answered at once with a failure and no
            // permissions are requested.
            if (launcher == null) {
                reply(false, "Activity is null, please ensure the plugin is attached to an Activity", emptyList<Any>())
                return
            }
            // Registered before launching so that the permission result is delivered to this
            // instance.
            ActivityResultLauncherManager.setPermissionLauncherConsumer(this)
            launcher.launch(arrayOf(storagePermission, Manifest.permission.CAMERA))
            return
        }
        result.notImplemented()
    }

    override fun onPermissionGrantedAll(grantedAll: Boolean) {
        LogUtils.log(3, "PhotoPlugin", "onPermissionGrantedAll: grantedAll = $grantedAll, onPermissionsGranted = ${false}")
        // The denied case replies here, through success with success = false and an empty image
        // list, so the Flutter side stops waiting. When granted, the gallery opens and accept
        // replies.
        if (grantedAll) {
            ActivityResultLauncherManager.setGalleryLauncherConsumer(this)
            ActivityResultLauncherManager.galleryLauncherProducer?.getGalleryLauncher(maxCount)
                ?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            // 权限被拒绝的场景，给出提示
            ToastUtils.show("需要存储权限和相机权限，请在设置中开启权限")
            // 返回给 Flutter 端，告知用户权限拒绝（关键：不能让 Flutter 端一直等待）
            reply(false, "需要存储权限和相机权限，请在设置中开启权限", emptyList<Any>())
        }
    }

    /** 相册选择结果：所选图片的 URI；没有选择时按失败回复 */
    override fun accept(uris: List<Uri>?) {
        if (uris.isNullOrEmpty()) {
            reply(false, "未选择图片", emptyList<Any>())
        } else {
            // Each URI is sent in its string form so the list can cross the channel.
            reply(true, null, uris.map { it.toString() })
        }
    }

    fun reply(success: Boolean, message: String?, images: List<Any>) {
        // Flutter receives a map with the keys success, message and images. Nothing is sent if no
        // call has stored a result.
        pendingResult?.success(mapOf("success" to success, "message" to message, "images" to images))
    }

    companion object
}
