/*
 * Downloads an image over HTTP into memory and saves it to the shared Pictures collection.
 * downloadAndSaveImageToGallery runs on the IO dispatcher and calls downloadImage. It then builds
 * a timestamp file name and picks a saver by SDK level. On API 29 and up it uses a pending
 * MediaStore row; below that it writes a file directly and adds a media row. Every step logs its
 * errors and turns them into null or false, which become a Result for the caller. The object keeps
 * no state apart from its log tag.
 */
package com.garsavan.basic.utils

import android.content.Context
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.garsavan.basic.utils.blankj.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 图片下载和保存工具类
 * 支持下载网络图片并保存到手机相册
 */
object ImageDownloadUtils {

    private const val TAG = "ImageDownloadUtils"

    /**
     * 下载图片并返回字节数据
     * @param imageUrl 图片URL
     * @return 图片字节数组，失败返回null
     */
    fun downloadImage(imageUrl: String): ByteArray? {
        // Declared outside the try so the finally block can close whatever was opened, even when a
        // later step throws.
        var connection: HttpURLConnection? = null
        var inputStream: InputStream? = null

        return try {
            val url = URL(imageUrl)
            connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = 30000 // 30秒超时
            connection.readTimeout = 30000
            connection.requestMethod = "GET"
            connection.connect()

            val responseCode = connection.responseCode
            // Any code other than 200 (for example 204 or 404) yields null. The return inside the
            // try still runs the finally cleanup.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                LogUtils.d(TAG, "HTTP响应码异常: $responseCode")
                return null
            }

            inputStream = connection.inputStream
            // The whole response body is buffered into one array before anything is written to
            // storage.
            val bytes = inputStream!!.readBytes()

            bytes
        } catch (e: Exception) {
            // Malformed URLs, timeouts and read errors all end here, so callers only ever see
            // null.
            LogUtils.d(TAG, "下载图片异常: ${e.message}", e)
            null
        } finally {
            inputStream?.close()
            connection?.disconnect()
        }
    }

    /** The image type of [fileName]'s extension (png, webp or jpg), JPEG when it has another. */
    private fun mimeTypeOf(fileName: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substringAfterLast('.')) ?: "image/jpeg"

    /**
     * 保存图片到相册（Android 9及以下）
     * @param context 上下文
     * @param fileName 文件名
     * @param imageBytes 图片字节数据
     * @return 是否保存成功
     */
    fun saveImageToFile(
        context: Context,
        fileName: String,
        imageBytes: ByteArray
    ): Boolean {
        // The target is Pictures/image under public external storage. If mkdirs fails, false is
        // returned before any byte is written.
        val directory =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "image")
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                LogUtils.d(TAG, "创建目录失败: ${directory.absolutePath}")
                return false
            }
        }

        // FileOutputStream truncates any existing file of the same name, so a repeated name
        // overwrites the earlier image.
        val file = File(directory, fileName)
        var fos: FileOutputStream? = null

        return try {
            fos = FileOutputStream(file)
            fos.write(imageBytes)
            fos.flush()

            // 通知媒体库更新
            val contentValues = ContentValues().apply {
                // The row's DATA column is set to the file's absolute path so the media library
                // indexes the file already written.
                put(MediaStore.MediaColumns.DATA, file.absolutePath)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeTypeOf(fileName))
            }
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            LogUtils.log(3, TAG, "图片保存成功: ${file.absolutePath}")
            true
        } catch (e: Exception) {
            LogUtils.d(TAG, "保存图片文件失败: ${e.message}", e)
            false
        } finally {
            fos?.close()
        }
    }

    /**
     * 保存图片到相册（Android 10+ 使用 MediaStore API）
     * @param context 上下文
     * @param fileName 文件名
     * @param imageBytes 图片字节数据
     * @return 是否保存成功
     */
    fun saveImageToMediaStore(
        context: Context,
        fileName: String,
        imageBytes: ByteArray
    ): Boolean {
        // 获取应用名称用于创建专属目录
        val appName = try {
            // A labelRes of 0 means the label is a literal string rather than a resource, so
            // nonLocalizedLabel is read instead.
            val applicationInfo = context.applicationInfo
            val stringId = applicationInfo.labelRes
            if (stringId == 0) {
                applicationInfo.nonLocalizedLabel.toString()
            } else {
                context.getString(stringId)
            }
        } catch (e: Exception) {
            LogUtils.d(TAG, "获取应用名称失败: ${e.message}", e)
            "Images"
        }

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeTypeOf(fileName))
            // The image lands in a per-app folder, for example Pictures/MyApp.
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/" + appName
            )
            // The row stays pending, hidden from other apps, until IS_PENDING is set back to 0
            // after the bytes are written.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        // If insert returns no URI, nothing was created, so false is returned without any cleanup.
        if (uri == null) {
            LogUtils.d(TAG, "创建MediaStore URI失败")
            return false
        }

        var outputStream: OutputStream? = null
        return try {
            outputStream = resolver.openOutputStream(uri)
            outputStream?.write(imageBytes)
            outputStream?.flush()


            // The values are cleared so the update changes only IS_PENDING and leaves name, type
            // and path as inserted.
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, contentValues, null, null)
            LogUtils.log(3, TAG, "图片保存到MediaStore成功: $uri")
            true
        } catch (e: Exception) {
            LogUtils.d(TAG, "写入MediaStore失败: ${e.message}", e)
            // The pending row is deleted on failure so no half-written entry is left in the
            // gallery.
            resolver.delete(uri, null, null)
            false
        } finally {
            outputStream?.close()
        }
    }

    /**
     * 下载并保存图片到相册
     * @param imageUrl 图片URL
     * @param context 上下文
     * @return 保存结果，成功返回文件名，失败返回异常
     */
    suspend fun downloadAndSaveImageToGallery(
        imageUrl: String,
        context: Context
    ): Result<String> = withContext(Dispatchers.IO) {
        // This outer catch turns anything thrown outside the inner handlers into a failed Result
        // carrying that exception.
        try {
            // 下载图片
            LogUtils.log(3, TAG, "开始下载图片: $imageUrl")
            val imageBytes = downloadImage(imageUrl)

            if (imageBytes == null) {
                LogUtils.d(TAG, "下载图片失败")
                return@withContext Result.failure(Exception("下载图片失败"))
            }

            LogUtils.log(3, TAG, "图片下载成功，大小: ${imageBytes.size} bytes")

            // 生成文件名
            val timestamp = System.currentTimeMillis()
            // Only the end of the whole URL is checked. ".../a.jpeg" maps to ".jpg", but
            // ".../a.png?w=2" also falls to ".jpg" because of the query string.
            val extension = when {
                imageUrl.endsWith(".png") -> ".png"
                imageUrl.endsWith(".jpg") || imageUrl.endsWith(".jpeg") -> ".jpg"
                imageUrl.endsWith(".webp") -> ".webp"
                else -> ".jpg"
            }
            // The name is the current epoch millis plus the extension, for example
            // 1234567890123.png. Two calls in the same millisecond with the same extension get the
            // same name.
            val fileName = "${timestamp}${extension}"

            // 根据Android版本选择保存方式
            val saveSuccess = try {
                // Q is API 29, the level at which RELATIVE_PATH and IS_PENDING are used.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    saveImageToMediaStore(context, fileName, imageBytes)
                } else {
                    saveImageToFile(context, fileName, imageBytes)
                }
            } catch (e: Exception) {
                LogUtils.d(TAG, "保存图片异常: ${e.message}", e)
                // Exceptions thrown by a saver become false, so the caller gets the generic
                // save-failed message rather than the original exception.
                false
            }

            if (saveSuccess) {
                LogUtils.log(3, TAG, "图片保存成功")
                Result.success(fileName)
            } else {
                LogUtils.d(TAG, "图片保存失败")
                Result.failure(Exception("保存图片失败"))
            }
        } catch (e: Exception) {
            LogUtils.d(TAG, "下载或保存图片异常: ${e.message}", e)
            Result.failure(e)
        }
    }
}
