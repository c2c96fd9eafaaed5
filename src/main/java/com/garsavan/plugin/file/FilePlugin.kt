package com.garsavan.plugin.file

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.basic.utils.blankj.Utils
import com.garsavan.plugin.BaseFlutterPlugin
import com.garsavan.uikit.ui.widget.HKTLoadingDialog
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @类描述：文件处理插件，提供文件/PDF 打开等相关功能
 */
class FilePlugin : BaseFlutterPlugin() {

    override fun getChannelName(): String {
        // The name is built from the app's package name, giving "<packageName>.plugin/File", so
        // the Dart side must build the identical string or its calls never reach this plugin.
        return "${Utils.getApp().packageName}.plugin/File"
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "previewPDF" -> {
                // 打开 PDF 文件
                val pdfUrl = call.argument<String>("url")
                // Both a missing and an empty url are rejected here with code INVALID_ARGUMENT,
                // the only place `result.error` is used.
                if (pdfUrl.isNullOrEmpty()) {
                    result.error("INVALID_ARGUMENT", "url is required", null)
                    return
                }
                // Without an Activity the call still completes normally at the channel level, so
                // Dart code must read the "success" flag rather than rely on an exception.
                val act = activity ?: run {
                    LogUtils.d("FilePlugin", "Activity is null, cannot open PDF")
                    result.success(
                        mapOf(
                            "success" to false,
                            "message" to "Activity is null, please ensure the plugin is attached to an Activity"
                        )
                    )
                    return
                }
                HKTLoadingDialog.Builder(act)
                val loadingDialog = HKTLoadingDialog(act, false, true)
                // On the main thread, where a channel's replies must be sent; the download runs on IO.
                GlobalScope.launch(Dispatchers.Main) {
                    try {
                        LogUtils.log(3, "FilePlugin", "previewPDF: pdfUrl = $pdfUrl")
                        // If both the provider and the content view are set, the provider draws
                        // the loading content; otherwise only the rotation animator is started. In
                        // either case the dialog itself is then shown.
                        withContext(Dispatchers.Main) {
                            val provider = loadingDialog.provider
                            val contentView = loadingDialog.contentView
                            if (provider != null && contentView != null) {
                                provider.onShow(contentView)
                            } else {
                                loadingDialog.rotationAnimator?.start()
                            }
                            loadingDialog.dialog.show()
                        }
                        val pdfFile = if (pdfUrl.startsWith("/") || pdfUrl.startsWith("file://")) {
                            val file = if (pdfUrl.startsWith("file://")) {
                                File(pdfUrl.substring(7))
                            } else {
                                File(pdfUrl)
                            }
                            // Directories are rejected as well as missing paths, so only a regular
                            // file reaches the viewer.
                            if (!file.exists() || !file.isFile) {
                                withContext(Dispatchers.Main) {
                                    loadingDialog.dialog.dismiss()
                                    loadingDialog.provider = null
                                }
                                result.success(
                                    mapOf(
                                        "success" to false,
                                        "message" to "文件不存在: ${file.absolutePath}"
                                    )
                                )
                                // This leaves only the coroutine, after the reply has already been
                                // sent; the outer `onMethodCall` has long returned.
                                return@launch
                            }
                            file
                        } else {
                            // The blocking HTTP transfer is moved off the main thread; the
                            // coroutine resumes on Main with the result.
                            val downloadedFile = withContext(Dispatchers.IO) {
                                downloadPdfFile(pdfUrl)
                            }
                            // Null stands for every download failure: a non-200 status, a bad URL,
                            // an I/O error or a timeout.
                            if (downloadedFile == null) {
                                withContext(Dispatchers.Main) {
                                    loadingDialog.dialog.dismiss()
                                    loadingDialog.provider = null
                                }
                                result.success(
                                    mapOf(
                                        "success" to false,
                                        "message" to "下载 PDF 文件失败"
                                    )
                                )
                                return@launch
                            }
                            downloadedFile
                        }
                        withContext(Dispatchers.Main) {
                            loadingDialog.dialog.dismiss()
                            loadingDialog.provider = null
                        }
                        // `openPdfFile` sends its own reply and catches its own exceptions, so the
                        // catch below only handles failures that happen before this call.
                        openPdfFile(act, pdfFile, result)
                    } catch (e: Exception) {
                        // `e.message` may be null, in which case the reply text ends with "null".
                        LogUtils.d("FilePlugin", "previewPDF error: ${e.message}", e)
                        withContext(Dispatchers.Main) {
                            loadingDialog.dialog.dismiss()
                            loadingDialog.provider = null
                        }
                        result.success(
                            mapOf(
                                "success" to false,
                                "message" to "打开 PDF 失败: ${e.message}"
                            )
                        )
                    }
                }
            }

            else -> result.notImplemented()
        }
    }

    /**
     * 打开 PDF 文件
     */
    private fun openPdfFile(activity: android.app.Activity, file: File, result: MethodChannel.Result) {
        try {
            // From API 24 a content URI is produced through the FileProvider authority
            // "<packageName>.utilcode.fileprovider". The file must lie under a path that provider
            // declares, otherwise `getUriForFile` throws and the catch below reports failure.
            val fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android 7.0 及以上使用 FileProvider
                FileProvider.getUriForFile(
                    activity,
                    Utils.getApp().packageName + ".utilcode.fileprovider",
                    file
                )
            } else {
                // Android 7.0 以下直接使用文件 URI
                Uri.fromFile(file)
            }

            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(fileUri, "application/pdf")
                // The read grant lets the outside viewer open the content URI. NEW_TASK is set on
                // the intent as well.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // 查找所有可用的 PDF 阅读器
            val resInfoList = activity.packageManager.queryIntentActivities(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY)
            
            // With exactly one matching viewer it is launched directly; with several, a chooser
            // carrying the same grant and task flags is shown. If the query finds none,
            // `resolveActivity` is tried as a second check before failure is reported.
            if (resInfoList.isNotEmpty()) {
                if (resInfoList.size == 1) {
                    // 只有一个应用，直接启动
                    activity.startActivity(intent)
                    LogUtils.log(3, "FilePlugin", "成功打开 PDF 文件: ${file.absolutePath}, 直接启动唯一应用")
                } else {
                    // 多个应用可用，显示选择器
                    val chooser = Intent.createChooser(intent, "选择应用打开 PDF")
                    chooser.putExtra(Intent.EXTRA_TITLE, "选择应用打开 PDF")
                    chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(chooser)
                    LogUtils.log(3, "FilePlugin", "成功打开 PDF 文件: ${file.absolutePath}, 找到 ${resInfoList.size} 个可用应用")
                }
                result.success(mapOf("success" to true, "message" to null))
            } else {
                // 如果没有找到应用，尝试直接打开
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                    LogUtils.log(3, "FilePlugin", "成功打开 PDF 文件（使用 resolveActivity）: ${file.absolutePath}")
                    result.success(mapOf("success" to true, "message" to null))
                } else {
                    LogUtils.d("FilePlugin", "没有找到可以打开 PDF 的应用")
                    result.success(
                        mapOf(
                            "success" to false,
                            "message" to "没有找到可以打开 PDF 的应用，请安装 PDF 阅读器"
                        )
                    )
                }
            }
        } catch (e: Exception) {
            LogUtils.d("FilePlugin", "打开文件异常: ${e.message}", e)
            result.success(
                mapOf(
                    "success" to false,
                    "message" to "打开文件失败: ${e.message}"
                )
            )
        }
    }

    /**
     * 下载 PDF 文件
     */
    private suspend fun downloadPdfFile(pdfUrl: String): File? {
        // The handles are declared outside the try so the finally block can release whichever of
        // them were opened, including after an early return.
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var connection: HttpURLConnection? = null

        return try {
            LogUtils.log(3, "FilePlugin", "开始下载 PDF: $pdfUrl")
            
            // 创建下载 URL 连接
            val url = URL(pdfUrl)
            connection = url.openConnection() as HttpURLConnection
            connection.apply {
                // Both the connect and read timeouts are 300000 ms, five minutes each, so a
                // stalled server can hold the loading dialog that long.
                connectTimeout = 300000 // 5分钟
                readTimeout = 300000
                requestMethod = "GET"
            }
            connection.connect()

            val responseCode = connection.responseCode
            // Only status 200 is accepted; any other code yields null. The return inside the try
            // still runs the finally block, which disconnects.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                LogUtils.d("FilePlugin", "HTTP响应码异常: $responseCode")
                return null
            }

            // 创建 PDF 文件目录
            val pdfDir = File(Utils.getApp().cacheDir, "pdfs")
            // The result of `mkdirs` is not checked; if the folder cannot be made,
            // `FileOutputStream` throws and the catch returns null.
            if (!pdfDir.exists()) {
                pdfDir.mkdirs()
            }

            // 生成文件名（从 URL 中提取或使用时间戳）
            val fileName = resolvePdfFileName(pdfUrl)
            // A URL with the same file name overwrites the earlier copy in the cache folder.
            val pdfFile = File(pdfDir, fileName)

            // 下载文件
            inputStream = connection.inputStream
            outputStream = FileOutputStream(pdfFile)

            val buffer = ByteArray(8192)
            var bytesRead: Int
            var totalBytesRead = 0L

            // The body is copied in 8192-byte chunks until `read` returns -1. `totalBytesRead` is
            // used only for the log line.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
                totalBytesRead += bytesRead
            }

            outputStream.flush()
            LogUtils.log(3, "FilePlugin", "PDF 下载成功: ${pdfFile.absolutePath}, 大小: $totalBytesRead bytes")

            pdfFile
        } catch (e: Exception) {
            LogUtils.d("FilePlugin", "下载 PDF 异常: ${e.message}", e)
            null
        } finally {
            inputStream?.close()
            outputStream?.close()
            connection?.disconnect()
        }
    }

    private fun resolvePdfFileName(pdfUrl: String): String {
        val timestamp = System.currentTimeMillis()
        val urlPath = try {
            val url = java.net.URL(pdfUrl)
            val path = url.path
            val lastSlash = path.lastIndexOf('/')
            if (lastSlash >= 0 && lastSlash < path.length - 1) {
                path.substring(lastSlash + 1)
            } else null
        } catch (e: Exception) {
            null
        }
        return when {
            urlPath != null && urlPath.endsWith(".pdf") -> urlPath
            else -> "preview_$timestamp.pdf"
        }
    }
}
