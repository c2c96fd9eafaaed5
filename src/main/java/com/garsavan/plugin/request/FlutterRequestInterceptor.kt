/*
 * Adds header data to parsed HTTP responses. For an HttpUrlResponse with a JSON body, it writes
 * the response headers and the request's extra headers into that JSON object, with "site" set to
 * "app". The other hooks do nothing, and both boolean hooks return false.
 */
package com.garsavan.plugin.request

import com.alibaba.pictures.dolores.DoloresKernel
import com.alibaba.pictures.dolores.business.IRequestInterceptor
import com.alibaba.pictures.dolores.request.DoloresRequest
import com.alibaba.pictures.dolores.response.DoloresResponse
import com.alibaba.pictures.dolores.response.HttpUrlResponse
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.datas.trace.mapToJson
import org.json.JSONObject

/**
 * #功能描述 FlutterRequestInterceptor
 */
class FlutterRequestInterceptor : IRequestInterceptor {
    override fun onPreProcessData(kernel: DoloresKernel<*>, data: Any?): Boolean {
        try {
            // Non-HTTP responses and responses without a JSON body are left untouched.
            val resp = data as? HttpUrlResponse ?: return false
            val json = resp.dataJSONObject ?: return false

            // 1. 将响应头放入 Map 后注入
            putResponseHeaders(resp, json)

            // 2. 将请求头放入 Map 后注入
            val reqHeaders = kernel.requestConfig?.extHeader?.toMutableMap() ?: mutableMapOf()
            reqHeaders["site"] = "app"
            json.put("__request_headers__", mapToJson(reqHeaders))

        } catch (e: Exception) {
            // Errors are only logged; the method still returns false.
            LogUtils.e("FlutterRequestInterceptor", "处理 Header 参数失败: ${e.message}", e)
        }
        return false
    }

    override fun onRequestConfig(kernel: DoloresKernel<*>, request: DoloresRequest<*>?) = Unit
    override fun onAfterProcessData(kernel: DoloresKernel<*>, response: DoloresResponse<*>?) = Unit

    override fun onPreRequest(kernel: DoloresKernel<*>, request: DoloresRequest<*>?): Boolean {
        return false
    }

    companion object {
        // 封装响应头处理逻辑
        @JvmStatic
        fun putResponseHeaders(resp: HttpUrlResponse, json: JSONObject) {
            val headerMap = resp.responseHeader?.let { headersMap ->
                val map = mutableMapOf<String, String>()
                headersMap.forEach { (key, values) ->
                    map[key] = values.firstOrNull().orEmpty()
                }
                map
            }.orEmpty()
            json.put("__response_headers__", mapToJson(headerMap))
        }
    }


}
