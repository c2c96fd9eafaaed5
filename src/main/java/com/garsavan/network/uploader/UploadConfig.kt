/*
 * Holds an upload's base URL, bucket and headers; the public constructor always sets the file
 * field name to "file".
 */
package com.garsavan.network.uploader

data class UploadConfig private constructor(
    val baseUrl: String,
    val fileFieldName: String,
    val bucket: String,
    val headers: Map<String, Any>,
) {
    constructor(
        baseUrl: String,
        bucket: String,
        headers: Map<String, Any>,
    ) : this(baseUrl, "file", bucket, headers)
}
