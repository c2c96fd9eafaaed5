/*
 * Copies the URL, method and headers out of a WebResourceRequest when it is constructed, turning
 * null headers into an empty map.
 */
package com.garsavan.web.h5container.webclient

import android.webkit.WebResourceRequest

/**
 * WebView 发出的一个请求（WebView 不提供请求体，body 为空）
 */
class WebViewRequest(request: WebResourceRequest) {
    val url: String = request.url.toString()
    val method: String = request.method
    val body: String = ""
    val headers: Map<String, String> = request.requestHeaders ?: emptyMap()
}
