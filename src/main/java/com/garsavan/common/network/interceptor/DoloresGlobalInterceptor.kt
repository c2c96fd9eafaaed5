/*
 * Hooks into each Dolores request to time APIs, report network alarms, add headers and react to an
 * expired xsrf token. onPreRequest stores a start time under a per-request key and notifies
 * NetworkAlarmReporter. onRequestConfig merges headers from the first INetworkParamsStrategy found
 * by ServiceLoader. onPreProcessData takes the alarm start time, reports the raw response's code,
 * traceId and duration, and clears the csr info on code 1013. onAfterProcessData takes the
 * performance start time and reports the duration for successful business responses. Most
 * monitoring steps run in their own try blocks and only log what they catch.
 */
package com.garsavan.common.network.interceptor

import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import com.alibaba.mtl.appmonitor.AppMonitor
import com.alibaba.pictures.cornerstone.proxy.AppInfoProxy
import com.alibaba.pictures.dolores.DoloresKernel
import com.alibaba.pictures.dolores.business.IRequestInterceptor
import com.alibaba.pictures.dolores.request.DoloresRequest
import com.alibaba.pictures.dolores.response.DoloresResponse
import com.alibaba.pictures.dolores.response.HttpUrlResponse
import com.alibaba.pictures.request.RequestConfig
import com.alibaba.pictures.request.SignHttpRequest
import com.garsavan.alarm.network.ApiPerformanceReporter
import com.garsavan.alarm.network.NetworkAlarmReporter
import com.garsavan.basic.extensions.firstService
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.common.account.IMSAccount
import com.garsavan.common.network.strategy.INetworkParamsStrategy
import com.garsavan.tracker.CustomTrackerReportManager

import java.util.ServiceLoader

class DoloresGlobalInterceptor : IRequestInterceptor {

    /**
     * Only API paths that ApiPerformanceReporter recognizes get a wall-clock start time.
     * onAfterProcessData must build the same kernel key to find it.
     */
    override fun onPreRequest(
        kernel: DoloresKernel<*>,
        doloresRequest: DoloresRequest<*>?
    ): Boolean {
        // 接口性能监控 - 请求开始
        try {
            val apiPath = kernel.apiName
            if (!apiPath.isNullOrEmpty() && ApiPerformanceReporter.isKnownApiPath(apiPath)) {
                val startTime = System.currentTimeMillis()
                val normalizedApiName = ApiPerformanceReporter.normalizeApiName(apiPath)
                // Keyed by request, so two requests to one API keep their own start times.
                // onAfterProcessData removes it.
                ApiPerformanceReporter.pendingReports[NetworkAlarmReporter.buildKernelKey(kernel)] = startTime
                Log.d("ApiPerformanceReporter", "API请求开始: $normalizedApiName, startTime=$startTime")
            }
        } catch (e: Exception) {
            Log.e("ApiPerformanceReporter", "onRequestStart 异常", e)
        }

        // 网络告警上报 - 请求开始
        NetworkAlarmReporter.onRequestStart(kernel)
        
        return false
    }

    override fun onRequestConfig(kernel: DoloresKernel<*>, request: DoloresRequest<*>?) {
        if (request is SignHttpRequest<*>) {
            val globalParams = linkedMapOf<String, String>()
            if (!TextUtils.isEmpty("")) {
                globalParams.put("testMerchantId", "")
            }
            request.exDoloresGlobalMap = globalParams
        }
        
        // 添加通过 ServiceLoader 发现的网络头部参数
        try {
            // Only the first strategy the loader yields is used. With none, the headers stay
            // unchanged.
            var strategy: INetworkParamsStrategy? = null
            val loader: ServiceLoader<INetworkParamsStrategy>? =
                ServiceLoader.load(INetworkParamsStrategy::class.java)
            if (loader != null) {
                strategy = loader.firstService()
            }
            val headers = strategy?.getNetworkHeaders()
            if (headers != null) {
                // 确保 requestConfig 和 extHeader 不为空
                if (kernel.requestConfig == null) {
                    kernel.requestConfig = RequestConfig()
                }
                
                // Headers are merged into a copy of the existing extHeader, which is then written
                // back. Strategy values override same-named ones, and empty keys or values are
                // dropped, so existing {a=1} plus {a=2, b=""} gives {a=2}.
                val extHeaders = kernel.requestConfig?.getExtHeader()?.toMutableMap() ?: mutableMapOf()
                headers.forEach { (key, value) ->
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        extHeaders[key] = value
                    }
                }
                kernel.requestConfig?.extHeader = extHeaders
            }
        } catch (e: Exception) {
            // A failing strategy is logged, and the request goes on without its headers.
            Log.e("IMSRequest", "Failed to add network headers by strategy", e)
        }
    }


    override fun onPreProcessData(kernel: DoloresKernel<*>, remoteResponse: Any?): Boolean {
        
        // 网络告警上报逻辑
        try {
            val apiPath = kernel.apiName
            if (!apiPath.isNullOrEmpty()) {
                // Alarm reporting needs the raw HttpUrlResponse for its body and headers. Other
                // response types are only logged.
                val response = remoteResponse as? HttpUrlResponse
                if (response != null) {
                    // 从 HttpUrlResponse 中获取完整的响应数据
                    val responseData = response.dataJSONObject
                    
                    // 请求参数，仅用于日志输出
                    val requestParams = NetworkAlarmReporter.extractRequestParams(kernel)
                    
                    // 从响应头中获取 traceId
                    val traceId = response.responseHeader?.get("EagleEye-TraceId")?.firstOrNull()
                    
                    Log.i("NetworkAlarmReporter", """
                接口监控: $apiPath
                ├─ 请求参数: $requestParams
                ├─ traceId: $traceId
                └─ 返回数据: $responseData
            """.trimIndent())

                    val normalizedApiName = NetworkAlarmReporter.normalizeApiName(apiPath)
                    val requestKey = NetworkAlarmReporter.buildKernelKey(kernel)
                    val code = responseData?.opt("code")
                    // The code may arrive as a number or a string, so both 200 and "200" count as
                    // success.
                    val isSuccess = code == 200 || code == "200"

                    // remove consumes the start time, so each stored start is reported at most
                    // once. With no start time, nothing is reported.
                    val startTime = NetworkAlarmReporter.reporterCache.remove(requestKey)
                    if (startTime == null) {
                        Log.d("NetworkAlarmReporter", "未找到请求开始时间: $normalizedApiName, requestKey=$requestKey")
                    } else {
                        // Duration here uses elapsedRealtime, unlike the performance timing in
                        // onAfterProcessData, which uses currentTimeMillis.
                        val duration  = SystemClock.elapsedRealtime() - startTime
                        Log.d("NetworkAlarmReporter", "接口耗时: requestKey=$requestKey, duration=$duration")

                        // A null code is reported as UNKNOWN; otherwise, for example, 500 becomes
                        // "500".
                        val codeStr = when (code) {
                            null -> "UNKNOWN"
                            else -> code.toString()
                        }
                        val arg = com.alibaba.fastjson.JSONObject().apply {
                            put("code", codeStr)
                            put("traceId", traceId)
                            put("duration", duration)
                        }

                        // Both branches send an api_request tracker event. Failures also carry the
                        // whole response body and raise an AppMonitor fail alarm, while successes
                        // commit an AppMonitor success.
                        if (isSuccess) {
                            CustomTrackerReportManager.reportEvent(
                                eventName = "api_request",
                                normalizedApiName,
                                arg
                            )
                            AppMonitor.Alarm.commitSuccess("maiseat_api", normalizedApiName)
                            Log.d("NetworkAlarmReporter", "网络告警埋点-成功: $normalizedApiName, code=$code")
                        } else {
                            // 失败：需要上报详细的返回数据
                            arg.put("response", responseData)
                            CustomTrackerReportManager.reportEvent(
                                eventName = "api_request",
                                normalizedApiName,
                                arg
                            )
                            // The message falls back from msg to message to a fixed text. For
                            // example, an empty msg and a message of "busy" give "busy".
                            val msgStr = run {
                                // optString answers "" for a missing field
                                val fromMsg = responseData?.optString("msg")?.ifEmpty { null }
                                val fromMessage = fromMsg ?: responseData?.optString("message")?.ifEmpty { null }
                                fromMessage ?: "未知错误"
                            }
                            // msg is added after the tracker event is sent but before arg is
                            // serialized for commitFail.
                            arg.put("msg", msgStr)
                            AppMonitor.Alarm.commitFail(
                                "maiseat_api",
                                normalizedApiName,
                                arg.toString(),
                                codeStr,
                                msgStr
                            )
                            Log.d("NetworkAlarmReporter", "网络告警埋点-失败: $normalizedApiName, arg=$arg, code=$codeStr, msg=$msgStr")
                        }
                    }
                } else {
                    Log.d("NetworkAlarmReporter", "remoteResponse 不是 HttpUrlResponse 类型，无法上报告警")
                }
            }
        } catch (e : Exception) {
            Log.e("NetworkAlarmReporter", "网络告警埋点上报异常", e)
        }
        
        // Xsrf Token 处理逻辑
        val response = remoteResponse as? HttpUrlResponse
        
        // This runs outside the alarm try block, so an exception there does not skip the token
        // check.
        if (response != null) {
            val data = response.dataJSONObject
            // Handle XsrfToken expired
            val is1013Code = data?.opt("code") == 1013 || data?.opt("code") == "1013"
            Log.d("is1013Code", "is1013Code=${is1013Code}")
            // Code 1013, as a number or a string, marks the xsrf token expired. Clearing it to
            // expire time 0 and an empty token makes getXsrfTokenWithoutExpired wait for the
            // pending fetch and then request a new token for the next non-whitelisted API.
            if (is1013Code) {
                IMSAccount.getCsrInfo().update(0, "")
            }
        }
        return false
    }

    override fun onAfterProcessData(kernel: DoloresKernel<*>, bizResponse: DoloresResponse<*>?) {
        
        // 接口性能监控 - 请求结束上报
        try {
            val apiPath = kernel.apiName
            if (!apiPath.isNullOrEmpty() && ApiPerformanceReporter.isKnownApiPath(apiPath)) {
                val normalizedApiName = ApiPerformanceReporter.normalizeApiName(apiPath)
                // The start time is removed whether or not the request succeeded, so failed
                // requests leave no stale entry.
                val startTime = ApiPerformanceReporter.pendingReports.remove(NetworkAlarmReporter.buildKernelKey(kernel))
                
                if (startTime == null) {
                    Log.w("ApiPerformanceReporter", "未找到请求开始时间: $normalizedApiName")
                } else {
                    // Success means a business response object was produced. An exception while
                    // reading it counts as failure and skips the report.
                    val isSuccess = try {
                        bizResponse != null && bizResponse.bizResponse != null
                    } catch (e: Exception) {
                        Log.e("ApiPerformanceReporter", "判断请求是否成功异常: ${e.message}")
                        false
                    }
                    if (isSuccess) {
                        // This is elapsed wall-clock milliseconds since onPreRequest; for example,
                        // a start of 1000 and a current time of 1350 report 350.
                        val duration = System.currentTimeMillis() - startTime
                        ApiPerformanceReporter.reportApiPerformance(duration, normalizedApiName)
                    } else {
                        Log.d("ApiPerformanceReporter", "请求失败，跳过性能上报: $normalizedApiName, code=${bizResponse?.bizReturnCode}")
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("ApiPerformanceReporter", "onRequestEnd 异常", e)
        }
        
        // Request and response details are logged only when AppInfoProxy reports a debug build.
        if (AppInfoProxy.instance.isDebug()) {
            LogUtils.log(3, "IMSRequest", "${kernel.doloresRequest}", bizResponse?.bizReturnCode, bizResponse?.bizReturnMessage)
            LogUtils.log(35, "IMSRequest", bizResponse?.bizResponse)
        }
    }
}
