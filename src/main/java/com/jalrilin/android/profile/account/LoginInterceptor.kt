/*
 * Copies the sid response header into the JSON body of the email login response. Only
 * onPreProcessData does any work; the other hooks are empty or return false. AccountImpl attaches
 * this interceptor to its login request, so the sid sits inside the data object by the time the
 * body is parsed.
 */
package com.jalrilin.android.profile.account

import com.alibaba.pictures.dolores.DoloresKernel
import com.alibaba.pictures.dolores.business.IRequestInterceptor
import com.alibaba.pictures.dolores.request.DoloresRequest
import com.alibaba.pictures.dolores.response.DoloresResponse
import com.alibaba.pictures.dolores.response.HttpUrlResponse
import com.garsavan.basic.utils.blankj.LogUtils

/**
 * describe: 拦截登录请求，获取sid，传给下层
 */
class LoginInterceptor : IRequestInterceptor {

    companion object {
        private const val TAG = "LoginInterceptor"
    }

    override fun onPreRequest(doloresKernel: DoloresKernel<*>, doloresRequest: DoloresRequest<*>?): Boolean {
        return false
    }

    override fun onRequestConfig(doloresKernel: DoloresKernel<*>, doloresRequest: DoloresRequest<*>?) {}

    override fun onPreProcessData(doloresKernel: DoloresKernel<*>, data: Any?): Boolean {
        try {
            val apiName = doloresKernel.apiName
            // The API name is matched by substring, so only requests whose name contains the email
            // login path are changed.
            if (apiName == null || !apiName.contains("api/jalrilin/emailLogin")) {
                return false
            }

            val httpUrlResponse = data as? HttpUrlResponse ?: return false

            // Only the first value of the sid header is used. If the header, the body or its data
            // object is missing, the body stays unchanged. For example, header sid: abc with data
            // {"name":"x"} becomes {"name":"x","sid":"abc"}.
            val sid = httpUrlResponse.responseHeader?.get("sid")?.firstOrNull()

            if (sid != null) {
                val result = httpUrlResponse.dataJSONObject
                if (result != null) {
                    val dataJson = result.optJSONObject("data")
                    if (dataJson != null) {
                        dataJson.put("sid", sid)
                        result.put("data", dataJson)
                    }
                }
            }

        } catch (e: Exception) {
            // Errors while editing the body are only logged, so the method still returns false.
            LogUtils.e(TAG, "error processing response: ${e.message}", e)
        }
        return false
    }

    override fun onAfterProcessData(doloresKernel: DoloresKernel<*>, data: DoloresResponse<*>?) {}
}
