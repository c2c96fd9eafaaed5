/*
 * Wraps upload content, either a File or a content Uri, and turns it into an OkHttp RequestBody
 * for sending. The media type for a File comes from getMimeType on the file name. For a Uri, the
 * ContentResolver's reported type comes first, and the name-based type is the fallback. The Uri
 * body streams bytes straight from the ContentResolver when OkHttp writes it, rather than copying
 * them first.
 */
package com.garsavan.network.uploader

import android.net.Uri
import com.garsavan.basic.CoreApplication
import java.io.File
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.BufferedSink
import okio.source

sealed class UploadSource {

    abstract val fileName: String

    /**
     * Implementations pick the media type and decide how the bytes are read when OkHttp writes the
     * body.
     */
    abstract fun toRequestBody(): RequestBody

    companion object
    data class FromFile(
        val file: File,
        override val fileName: String,
    ) : UploadSource() {
        override fun toRequestBody(): RequestBody {
            val mimeTypeStr = getMimeType(fileName)
            // toMediaType throws IllegalArgumentException if the type string cannot be parsed, so
            // a malformed MIME string fails here, before any bytes are sent.
            val mediaType = mimeTypeStr.toMediaType()
            return file.asRequestBody(mediaType)
        }
    }

    data class FromUri(
        val uri: Uri,
        override val fileName: String,
        val context: CoreApplication,
    ) : UploadSource() {

        // 首次使用时才创建临时文件（body 直接读 ContentResolver，不用它）
        private val tempFile by lazy {
            File.createTempFile("upload_uri_", null, context.cacheDir).apply {
                deleteOnExit() // 注册 JVM 退出时自动删除
            }
        }

        override fun toRequestBody(): RequestBody {
            // 尝试通过 ContentResolver 获取更精确的 MIME Type (如果能获取到)
            val typeFromResolver = context.contentResolver.getType(uri)
            // A provider's own type, such as one for a content Uri whose name has no extension,
            // wins over guessing from fileName.
            val mimeTypeStr = typeFromResolver ?: getMimeType(fileName) // 优先使用 ContentResolver 的
            val mediaType: MediaType = mimeTypeStr.toMediaType()

            return object : RequestBody() {
                override fun contentType(): MediaType = mediaType

                // 通过 ContentResolver 查询大小，查询不到时返回 -1
                override fun contentLength(): Long {
                    return try {
                        // Queries all columns and reads _size from the first row. A null cursor,
                        // empty result, missing column or any exception each yield -1, which
                        // OkHttp treats as an unknown length.
                        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                val sizeIndex = cursor.getColumnIndex("_size")
                                if (sizeIndex >= 0) cursor.getLong(sizeIndex) else -1L
                            } else {
                                -1L
                            }
                        } ?: -1L
                    } catch (e: Exception) {
                        -1L
                    }
                }

                // Opens a fresh stream on every write, so a repeated write re-reads the Uri from
                // the start. Closing the Okio source also closes the underlying stream.
                override fun writeTo(sink: BufferedSink) {
                    val inputStream = context.contentResolver.openInputStream(uri)
                        ?: throw IOException("Cannot open InputStream from URI: $uri")
                    inputStream.source().use { source ->
                        sink.writeAll(source)
                    }
                }
            }
        }
    }
}
