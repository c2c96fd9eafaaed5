package com.garsavan.web.h5container.webclient

import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.annotation.Keep

import java.util.Locale

import org.json.JSONObject

/**
 * JavaScript 回调接口，用于记录 WebView 中发起的 fetch 请求。
 *
 * 该类通过 @JavascriptInterface 注解将 Kotlin 方法暴露给 JavaScript，
 * JS 可通过 `window.RequestInspection.recordFetch(...)` 调用该方法。
 */
@Keep
class RequestInspectorJavaScriptInterface(webView: WebView) {

    // 用于存储记录的 Fetch 请求
    private val recordedRequests: MutableList<RecordedRequest>

    init {
        // 将当前对象注册为 JavaScript 对象，供 WebView 中的 JS 调用
        webView.addJavascriptInterface(this, INTERFACE_NAME)
        recordedRequests = mutableListOf()
    }

    /**
     * 一条已记录的请求
     */
    data class RecordedRequest(
        val type: WebViewRequestType,
        val url: String,
        val method: String,
        val body: String,
        val headers: Map<String, String>,
        val trace: String,
        val enctype: String? = null
    )

    /**
     * JavaScript 调用该方法，用于记录来自 WebView 的 fetch 请求。
     *
     * 注意：此方法必须添加 `@JavascriptInterface` 注解方可被 WebView 的 JS 调用。
     *
     * @param url 请求的 URL
     * @param method 请求方法（如 GET、POST）
     * @param body 请求体（如有）
     * @param headers 以 JSON 字符串形式传递的请求头
     */
    @JavascriptInterface
    fun recordFetch(url: String, method: String, body: String, headers: String, trace: String) {
        /**
         * WebView calls this on a background thread rather than the main thread, which is why the
         * list is only touched under its lock.
         */
        Log.i(LOG_TAG, "Recorded fetch from JavaScript")

        // 将 JSON 字符串形式的 headers 转换为 Map
        val headersMap = getHeadersAsMap(headers)

        // 创建一个 RecordedRequest 实例并添加到列表中
        val recordedRequest = RecordedRequest(WebViewRequestType.FETCH, url, method, body, headersMap, trace)

        // 将记录的请求添加到安全的列表中
        addRecordedRequest(recordedRequest)
    }

    /**
     * 将请求添加到 recordedRequests 列表中
     *
     * @param recordedRequest 需要记录的请求
     */
    private fun addRecordedRequest(recordedRequest: RecordedRequest) {
        synchronized(recordedRequests) { recordedRequests.add(recordedRequest) }
    }

    /**
     * 将请求头的 JSON 字符串转为 Map 形式。
     * 请求头的键会被转换为小写。
     *
     * @param headersString 请求头的 JSON 字符串
     * @return 请求头的 Map 结构
     */
    private fun getHeadersAsMap(headersString: String): Map<String, String> {
        // Malformed JSON makes this throw JSONException, which escapes recordFetch, and nothing is
        // recorded.
        val headersJson = JSONObject(headersString)
        val map = HashMap<String, String>()

        // 遍历 JSON 对象的每个键值对，将它们存入 Map 中
        for (key in headersJson.keys()) {
            // Lowercasing makes header lookups case-insensitive. Keys that differ only by case
            // collapse, and the last one iterated wins.
            val lowercaseKey = key.lowercase(Locale.getDefault())
            map[lowercaseKey] = headersJson.getString(key)
        }
        return map
    }

    /**
     * 查找最新匹配 URL 的记录请求。
     *
     * @param url 要查找的 URL
     * @return 查找到的最新 RecordedRequest，若没有找到则返回 null
     */
    fun findRecordedRequestForUrl(url: String): RecordedRequest? {
        // This uses the same lock as addRecordedRequest, so lookups never see the list mid-append.
        synchronized(recordedRequests) {
            // Exact matches win over partial ones. For either kind, the most recently recorded
            // request is returned.
            var recordedRequest = recordedRequests.findLast { url == it.url }
            // 如果没有完全匹配的请求，倒序查找其 URL 被 url 包含的请求
            if (recordedRequest == null) {
                for (rec in recordedRequests.asReversed()) {
                    // A recorded URL of /api/list matches a lookup of /api/list?page=2.
                    if (url.contains(rec.url)) {
                        recordedRequest = rec
                        break
                    }
                }
            }
            return recordedRequest
        }
    }

    companion object {
        // 日志标签，用于调试和日志记录
        private const val LOG_TAG = "RequestInspectorJs"

        // JavaScript 调用时的接口名称
        // 你可以选择在此更改名称，但需要确保 JavaScript 端同步更新调用接口
        private const val INTERFACE_NAME = "RequestInspection"
    }
}
