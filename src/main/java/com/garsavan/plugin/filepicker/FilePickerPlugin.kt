/*
 * Gives Dart a method channel to open the system document picker and to read a file back as
 * Base64. A pick call stores the channel result in pendingResult, finds an Activity, registers
 * this plugin as consumer with ActivityResultLauncherManager and launches an ACTION_GET_CONTENT
 * intent through the host's launcher. The host later calls accept with the chosen URIs, which are
 * turned into maps and sent through that saved result. Failures the pick path catches are sent as
 * a success map with success=false through sendError, not as channel errors, while readFile
 * answers its own result directly.
 */
package com.garsavan.plugin.filepicker

import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.garsavan.basic.CoreApplication
import com.garsavan.basic.manager.ActivityResultLauncherManager
import com.garsavan.basic.manager.IFilePickerLauncherConsumer
import com.garsavan.basic.manager.IPermissionLauncherConsumer
import com.garsavan.basic.utils.blankj.ActivityUtils
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.basic.utils.blankj.ToastUtils
import com.garsavan.basic.utils.blankj.Utils
import com.garsavan.plugin.BaseFlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class FilePickerPlugin(): BaseFlutterPlugin(), IFilePickerLauncherConsumer, IPermissionLauncherConsumer {

    companion object

    /**
     * Record for one picked URI; size is -1 unless the URI uses the file scheme, and accept
     * flattens it into a map with filePath, fileName, fileSize and mimeType keys.
     */
    data class FileInfo (
        val path: String?,
        val name: String?,
        val size: Long,
        val mimeType: String?
    )

    override fun getChannelName(): String {
        /**
         * Built from the app's package name, so the Dart side must use the same prefix, e.g.
         * package a.b gives channel a.b.plugin/FilePicker.
         */
        return "${Utils.getApp().packageName}.plugin/FilePicker"
    }

    /**
     * Overwritten by every onMethodCall, so when a second call arrives before the picker returns,
     * accept and sendError answer only the newer call.
     */
    var pendingResult: MethodChannel.Result? = null

    /**
     * On denial this only logs and shows a toast; it neither opens the picker nor touches
     * pendingResult.
     */
    override fun onPermissionResult(isGrantedStorage: Boolean) {
        if (!isGrantedStorage) {
            LogUtils.log(3, "FilePickerPlugin", "Storage permission denied, but still trying to open file picker")
            ToastUtils.show("存储权限被拒绝，某些文件可能无法访问")
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Stored for all methods, even readFile, which replies through the local result instead.
        pendingResult = result
        when (call.method) {
            "pickFile" -> {
                val fileType = call.argument<String>("fileType")
                // pickFile defaults to 1, which keeps single selection; pickFiles defaults to
                // Int.MAX_VALUE, which turns on multiple selection in openFilePicker.
                val maxCount = call.argument<Int>("maxCount") ?: 1
                openFilePicker(maxCount, FilePickerType.getMimeType(fileType))
            }
            "pickFiles" -> {
                val fileType = call.argument<String>("fileType")
                val maxCount = call.argument<Int>("maxCount") ?: Int.MAX_VALUE
                openFilePicker(maxCount, FilePickerType.getMimeType(fileType))
            }
            "readFile" -> {
                val filePath = call.argument<String>("filePath")
                // Both a missing argument and an empty string are rejected here.
                if (filePath.isNullOrEmpty()) {
                    result.error("INVALID_ARGUMENT", "filePath is required", null)
                    return
                }
                LogUtils.log(3, "FilePickerPlugin", "readFile: filePath = $filePath")
                try {
                    // 判断是 content:// URI 还是本地文件路径
                    val inputStream: InputStream = if (filePath.startsWith("content://")) {
                        // 处理 content:// URI
                        val uri = Uri.parse(filePath)
                        CoreApplication.getInstance().contentResolver.openInputStream(uri) ?: throw IOException("无法打开 URI: $filePath")
                    } else {
                        // 处理本地文件路径
                        val file = File(filePath)
                        // A missing file answers FILE_NOT_FOUND and returns without throwing, so
                        // neither catch block runs.
                        if (!file.exists()) {
                            result.error("FILE_NOT_FOUND", "文件不存在: $filePath", null)
                            return
                        }
                        FileInputStream(file)
                    }
                    
                    // 读取文件内容并转换为 Base64
                    val bytes = inputStream.use { it.readBytes() }
                    // The whole file is held in memory before encoding; NO_WRAP keeps the output
                    // on one line, e.g. 3 bytes become 4 characters with no newline.
                    val base64Data = Base64.encodeToString(bytes, Base64.NO_WRAP)
                    
                    // 返回成功结果
                    result.success(mapOf(
                        "success" to true,
                        "data" to base64Data
                    ))
                } catch (e: IOException) {
                    // IOException must be caught before Exception, so read failures map to
                    // READ_ERROR and everything else to UNKNOWN_ERROR.
                    LogUtils.d("FilePickerPlugin", "readFile error: ${e.message}", e)
                    result.error("READ_ERROR", "读取文件失败: ${e.message}", null)
                } catch (e: Exception) {
                    LogUtils.d("FilePickerPlugin", "readFile error: ${e.message}", e)
                    result.error("UNKNOWN_ERROR", "未知错误: ${e.message}", null)
                }
            }
            else -> result.notImplemented()
        }
    }

    /**
     * 选择结果：第一个文件的信息，以及全部文件（files）；没有选择时按失败回复
     */
    override fun accept(uris: List<Uri>?) {
        // A null or empty list is reported through sendError, so Dart receives success=false with
        // the message.
        if (uris.isNullOrEmpty()) {
            sendError("未选择文件")
            return
        }
        val files = uris.map { uri ->
            val resolver = CoreApplication.getInstance().contentResolver
            val file = uri.path?.takeIf { uri.scheme == "file" }?.let(::File)
            // The name is the last path segment of the URI, and the MIME type is whatever the
            // resolver reports, which may be null.
            FileInfo(file?.path ?: uri.toString(), uri.lastPathSegment, file?.length() ?: -1L, resolver.getType(uri))
        }.map { mapOf("filePath" to it.path, "fileName" to it.name, "fileSize" to it.size, "mimeType" to it.mimeType) }
        // The list is non-empty here, so the reply merges the first file's keys with success and
        // files, e.g. two picks give top-level filePath of the first plus a files list of two
        // maps.
        pendingResult?.success(files.first() + mapOf("success" to true, "files" to files))
    }

    fun sendError(message: String) {
        // Sent with success() rather than error(), with the same keys set to null, so Dart reads
        // one map shape for both outcomes.
        pendingResult?.success(mapOf(
            "success" to false,
            "message" to message,
            "filePath" to null,
            "fileName" to null,
            "fileSize" to null,
            "mimeType" to null
        ))
    }

    /**
     * Looks for an Activity in three places in turn: the plugin's own activity, the fragment's
     * activity, then the result of ActivityUtils.a(); if all three give null, it answers through
     * sendError and stops.
     */
    fun openFilePicker(maxCount: Int, fileType: String?) {
        LogUtils.log(3, "FilePickerPlugin", "pickFile: fileType = $fileType, maxCount = $maxCount")
        maxCount.coerceAtLeast(1)

        // Get activity from the plugin, the fragment, or ActivityUtils as fallback
        var currentActivity = activity
        
        if (currentActivity == null) {
            // 尝试从 Fragment 获取 Activity
            val currentFragment = fragment
            if (currentFragment != null) {
                currentActivity = currentFragment.activity
                LogUtils.log(3, "FilePickerPlugin", "getCurrentActivity() returned null, trying to get from Fragment: ${currentActivity}")
            }
        }
        
        if (currentActivity == null) {
            try {
                // Wrapped in try so that an exception here is only logged and control falls
                // through to the null check below.
                currentActivity = ActivityUtils.a()
                LogUtils.log(3, "FilePickerPlugin", "Trying to get Activity from ActivityUtils: ${currentActivity}")
            } catch (e: Exception) {
                LogUtils.d("FilePickerPlugin", "Failed to get Activity from ActivityUtils: ${e.message}")
            }
        }
        
        if (currentActivity == null) {
            LogUtils.d("FilePickerPlugin", "Activity is null, cannot open file picker")
            sendError("Activity is null, please ensure the plugin is attached to an Activity")
            return
        }

        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = fileType
                addCategory(Intent.CATEGORY_OPENABLE)
            }

            // 支持多选：如果 maxCount > 1，设置 EXTRA_ALLOW_MULTIPLE
            if (maxCount > 1) {
                // maxCount only chooses between single and multiple selection; e.g. maxCount 3
                // sets this flag, and no limit of 3 reaches the picker.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                LogUtils.log(3, "FilePickerPlugin", "Setting EXTRA_ALLOW_MULTIPLE=true for maxCount=$maxCount, fileType=$fileType")
            } else {
                LogUtils.log(3, "FilePickerPlugin", "Single selection mode: maxCount=$maxCount, fileType=$fileType")
            }

            // 使用 ActivityResult API
            // 检查 filePickerLauncher 是否已初始化
            try {
                // The launcher comes from the producer the host registered; a missing producer or
                // launcher ends up in the IllegalStateException branch below.
                val filePickerLauncher = ActivityResultLauncherManager.filePickerLauncherProducer?.filePickerLauncher
                if (filePickerLauncher == null) {
                    throw IllegalStateException("文件选择器未初始化，请在 Activity 的 onCreate 中调用 ActivityResultLauncherManager.registerFilePickerLauncherGenerator(this)")
                }
                // 结果由宿主的文件选择 launcher 交回 accept
                ActivityResultLauncherManager.setFilePickerLauncherConsumer(this)
                // The consumer is set before launching so that the host's launcher hands its URIs
                // to this instance's accept.
                filePickerLauncher.launch(intent)
            } catch (e: IllegalStateException) {
                // The thrown message already carries the setup hint, so the fallback text applies
                // only if the message is null.
                LogUtils.d("FilePickerPlugin", "FilePickerLauncher not registered: ${e.message}", e)
                // 文件选择器未初始化时，给出友好提示
                sendError(e.message ?: "文件选择器未初始化，请在 Activity 的 onCreate 中调用 ActivityResultLauncherManager.registerFilePickerLauncherGenerator(this)")
            } catch (e: Exception) {
                LogUtils.d("FilePickerPlugin", "openFilePicker error: ${e.message}", e)
                sendError("打开文件选择器失败: ${e.message}")
            }
        } catch (e: Exception) {
            // The outer catch covers building the intent, which the inner try does not enclose.
            LogUtils.d("FilePickerPlugin", "openFilePicker error: ${e.message}", e)
            sendError("打开文件选择器失败: ${e.message}")
        }
    }

}
