/*
 * Handles one request in the plugin's scope. Calls to the fixed upload path upload images built
 * from buildUploadSources; every other api goes through a Dolores request. Outcomes are delivered
 * as a successful Result holding a string: the response text, a JSON error object for Dolores
 * business failures, or a JSON object with only the default msgKey for other exceptions.
 * Cancellation is rethrown, so a cancelled request gets no reply.
 */
package com.garsavan.plugin.request

import android.text.TextUtils
import com.alibaba.pictures.dolores.Dolores
import com.alibaba.pictures.dolores.response.BizResponseType
import com.garsavan.common.network.config.NetConfig
import com.garsavan.network.DoloresRequestConfig
import com.garsavan.network.DoloresResponseFailException
import com.garsavan.network.awaitOriginResult
import com.garsavan.network.uploader.uploadImages
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject

private const val UPLOAD_IMAGE_PATH = "api/image/common/upload"

/**
 * 在插件的协程作用域中发起网络请求（或图片上传），结果通过 callback 返回
 */
internal fun HttpNetWorkPlugin.processRequest(
    requestOption: RequestOption?,
    api: String,
    callback: (Result<String>) -> Unit
) {
    scope.launch {
        val DEFAULT = "MZ_DEFAULT_ERROR"
        try {
            val doloresRequest = ApiSignHttpRequest(api)
            doloresRequest.priorityParams = requestOption?.priorityParams
            // Entries with a null key or null value are dropped before the headers are attached.
            val headersMap = requestOption
                ?.extHeaders
                ?.mapNotNull { (key, value) -> key?.let { k -> value?.let { v -> k to v } } }
                ?.toMap()

            val result = when {
                // 图片上传
                TextUtils.equals(UPLOAD_IMAGE_PATH, api) -> {
                    uploadImages(
                        url = NetConfig.getInstance().buildBasicUrl(),
                        bucketName = (requestOption?.priorityParams?.get("bucket") as String),
                        sources = buildUploadSources(requestOption)
                    )
                }
                else -> {
                    Dolores.with(doloresRequest)
                        .setRequestInterceptor(FlutterRequestInterceptor())
                        .setRequestConfig(DoloresRequestConfig().apply {
                            // With no option, the request is not GET, does not check login, and
                            // sends JSON parameters.
                            isGet = requestOption?.method == MethodType.GET
                            setExtHeader(headersMap)
                            setNeedCheckAndLogin(requestOption?.needCheckAndLogin ?: false)
                            // Only FORM switches off JSON; null or any other body type keeps JSON.
                            isReqParamsJsonFormat = requestOption?.bodyType != RequestBodyType.FORM
                        }).awaitOriginResult().toString()
                }
            }
            callback(Result.success(result))
            // Answered: the default error below is only for the failures that reach it.
            return@launch
        } catch (e: DoloresResponseFailException) {
            val json = JSONObject()
            // code判定：网络错误统一映射为 -1009
            val isNetworkError = e.bizReturnCode == BizResponseType.NET_WORK_ERROR.code.toString()
            // For example, a failure whose code equals the network-error code is sent as code
            // -1009 with the connect-net msgKey. Any other code passes through unchanged, paired
            // with the default msgKey.
            val code = if (isNetworkError) "-1009" else e.bizReturnCode
            // msgKey判定
            val msgKey = if (isNetworkError) "mz_common_error_cannot_connect_net" else DEFAULT
            json.put("code", code)
            json.put("msgKey", msgKey)
            // 错误信息
            json.put("msg", e.bizReturnMessage)
            callback.invoke(Result.success(json.toString()))
            return@launch
        } catch (e: Exception) {
            // 其他异常：返回默认错误（插件已从引擎分离时不再回复）
            if (e is CancellationException) throw e
        }
        // Reached only from the generic catch. The reply carries a msgKey but no code or msg.
        val json = JSONObject()
        json.put("msgKey", DEFAULT)
        callback.invoke(Result.success(json.toString()))
    }
}
