/*
 * Bridges network calls from the Flutter engine into native code: attaching registers a
 * NetworkChannelHandler bound to this plugin on the engine's messenger, and detaching unregisters
 * it and cancels pending work. The shared scope is where request coroutines run.
 * buildUploadSources turns a request's priorityParams into at most one upload source, trying a
 * fileUri first, then a filePath, then raw bytes that are written to the app cache. An empty list
 * means nothing usable was supplied or the input was rejected.
 */
package com.garsavan.plugin.request

import android.net.Uri
import com.garsavan.basic.CoreApplication
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.network.uploader.UploadSource
import com.garsavan.plugin.BaseFlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

class HttpNetWorkPlugin : BaseFlutterPlugin() {

    /**
     * Runs on the main dispatcher, so each request's code resumes there. SupervisorJob keeps one
     * failed request from cancelling the others.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override val isChannelEnabled = false

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        super.onAttachedToEngine(binding)
        // The handler holds this plugin so it can reach the scope and helpers. Passing null at
        // detach removes it.
        HKTNetworkChannel.setUp(binding.binaryMessenger, NetworkChannelHandler(this))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        super.onDetachedFromEngine(binding)
        HKTNetworkChannel.setUp(binding.binaryMessenger, null)
        // Requests still running answer no detached channel; the scope stays usable for a later attach.
        scope.coroutineContext.cancelChildren()
    }

    internal fun buildUploadSources(option: RequestOption?): List<UploadSource> {
        // 1. 参数校验
        val params = option?.priorityParams ?: return emptyList()

        // 2. 优先处理 fileUri
        val fileName = params["filename"] as? String
        val fileUri = params["fileUri"] as? String

        // If parsing throws, the error is logged and the method falls through to filePath instead
        // of returning.
        if (!fileUri.isNullOrEmpty()) {
            try {
                val uri = Uri.parse(fileUri)
                // An explicit filename wins, then the URI's last segment, then a fixed fallback.
                val finalName = fileName ?: uri.lastPathSegment ?: "file"

                return listOf(
                    UploadSource.FromUri(
                        uri = uri,
                        fileName = finalName,
                        context = CoreApplication.getInstance()
                    )
                )
            } catch (e: Exception) {
                LogUtils.d("HttpNetWorkPlugin", "Failed to parse URI: $fileUri", e)
            }
        }

        // 3. 次选 filePath（文件路径）
        val filePath = params["filePath"] as? String
        if (!filePath.isNullOrEmpty()) {
            val file = File(filePath)
            // A path that is missing or names a directory ends the lookup with an empty list. Raw
            // bytes are not tried.
            if (!file.exists() || !file.isFile) {
                LogUtils.d("HttpNetWorkPlugin", "File not found or is not a file: $filePath")
                return emptyList()
            }

            val finalName = fileName ?: file.name
            return listOf(UploadSource.FromFile(file, finalName))
        }

        // 4. 最后处理 ByteArray：先写入缓存目录再上传
        val fileBytes = params["file"] as? ByteArray
        // Bytes need a name because the name becomes the cache file's name.
        if (fileName == null || fileBytes == null) {
            return emptyList()
        }

        val cacheDir = CoreApplication.getInstance().cacheDir
        val cacheFile = File(cacheDir, fileName)
        // A name that resolves outside the cache is refused. For example, "../x" canonicalises to
        // the cache's parent, and "" resolves to the cache directory itself. Neither starts with
        // the cache path plus a separator.
        if (!isInsideDirectory(cacheDir, cacheFile)) {
            LogUtils.d("HttpNetWorkPlugin", "Invalid file name: $fileName")
            return emptyList()
        }
        cacheFile.apply {
            try {
                // Overwrites any earlier cache file with the same name.
                writeBytes(fileBytes)
            } catch (e: IOException) {
                return emptyList()
            }
        }
        return listOf(UploadSource.FromFile(cacheFile, fileName))
    }

    private fun isInsideDirectory(dir: File, file: File): Boolean {
        return try {
            val dirPath = dir.canonicalPath
            val filePath = file.canonicalPath
            // Adding the separator stops a sibling such as "cache2" from matching "cache".
            filePath.startsWith(dirPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    companion object
}
