/*
 * Builds a multipart form with a bucket field and one file part per source. It posts the form to
 * the base URL plus the upload path on the IO dispatcher and returns the response body as text.
 */
package com.garsavan.network.uploader

import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Appended with no separator, so the base URL must end with a slash.
 */
private const val UPLOAD_IMAGE_PATH = "api/image/common/upload"

/** The MIME type of [fileName] by its extension; an unknown one is sent as plain bytes. */
fun getMimeType(fileName: String): String =
    URLConnection.guessContentTypeFromName(fileName) ?: "application/octet-stream"

/**
 * Uploads [sources] into [bucketName] at the upload API under [url] (the API host), one multipart part each, and
 * answers the server's response text.
 */
suspend fun uploadImages(url: String, bucketName: String, sources: List<UploadSource>): String = withContext(Dispatchers.IO) {
    val config = UploadConfig(url, bucketName, emptyMap())
    val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("bucket", config.bucket)
    sources.forEach { body.addFormDataPart(config.fileFieldName, it.fileName, it.toRequestBody()) }
    val request = Request.Builder().url(config.baseUrl + UPLOAD_IMAGE_PATH).post(body.build()).build()
    // Uses a new client for each call; use closes the response, and a missing body gives an empty
    // string. An HTTP error status still returns its body, because execute throws only on I/O
    // failure.
    OkHttpClient().newCall(request).execute().use { it.body?.string().orEmpty() }
}
