/*
 * Turns a SignHttpRequest object into a signed HTTP request, sends it synchronously and folds the
 * result into an HttpUrlResponse. A caller sets `request` (and, if needed, `kernel`), may adjust
 * method, protocol, headers, body format and limits through the setter methods, then calls
 * syncRequest. syncRequest calls preParamsReq, which fixes the URL scheme, normalises the URL and
 * hands off to parseGetParams or parsePostParams. Those methods read the request object's
 * properties by reflection, build a query string or body, and attach the entries returned by the
 * global sign interceptor.
 */
package com.alibaba.pictures.dolores.business

import android.net.Uri
import anet.channel.request.ByteArrayEntry
import anetwork.channel.Response
import anetwork.channel.aidl.adapter.NetworkProxy
import anetwork.channel.degrade.DegradableNetwork
import anetwork.channel.entity.RequestImpl
import com.alibaba.fastjson.JSON
import com.alibaba.pictures.dolores.DoloresBusiness
import com.alibaba.pictures.dolores.DoloresKernel
import com.alibaba.pictures.dolores.convert.FastJsonConverter
import com.alibaba.pictures.dolores.log.logD
import com.alibaba.pictures.dolores.log.logE
import com.alibaba.pictures.dolores.response.HttpUrlResponse
import com.alibaba.pictures.dolores.utils.ReqMethodEnum
import com.alibaba.pictures.dolores.utils.ReqProtocolEnum
import com.alibaba.pictures.request.IgnoreParams
import com.alibaba.pictures.request.KeyHttpRequestOtherName
import com.alibaba.pictures.request.SignHttpRequest
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutionException
import kotlin.reflect.KProperty
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * Holds per-call configuration; charset and the optional timeouts are copied onto every
 * RequestImpl built in preParamsReq, and a null timeout leaves that request value untouched.
 */
class SignHttpBusiness(
        private val charset: String = "UTF-8",
        private val connectTimeOut: Long? = null,
        private val readTimeOut: Long? = null) {

    /**
     * Passed unchanged to the global interceptor's onHttpResponse; it is not read anywhere else
     * here.
     */
    var kernel: DoloresKernel<Any>? = null

    private var reqMethod: ReqMethodEnum = ReqMethodEnum.POST

    private var extHeader: Map<String, String>? = null

    /**
     * Must be set before syncRequest; if it or its httpRequest is null, syncRequest returns an
     * unfilled response without sending anything.
     */
    var request: SignHttpRequest<*>? = null

    /**
     * Only parsePostParams reads this; when false, the JSON body is converted to form encoding
     * before signing.
     */
    private var isReqParamsFormatJson: Boolean = true

    // 限制请求次数
    private var limitReqCount: Int = 0

    /**
     * Scheme that preParamsReq forces onto the URL, whether the URL carries the other scheme or
     * none.
     */
    private var protocol = ReqProtocolEnum.HTTP_SECURE

    /**
     * Passes every entry from the sign interceptor to `p` on the request; an empty map adds
     * nothing.
     */
    private fun addHeaders(request: RequestImpl, signOut: Map<String, String>) {
        signOut.forEach {
            if (it.value != null) {
                request.p(it.key, it.value)
            }
        }
    }

    fun isJsonFormat(isJson: Boolean) {
        this.isReqParamsFormatJson = isJson
    }

    fun headers(extHeader: Map<String, String>) {
        this.extHeader = extHeader
    }

    fun limitReqCount(count: Int) {
        limitReqCount = count
    }

    fun reqMethod(methodEnum: ReqMethodEnum) {
        reqMethod = methodEnum
    }

    fun protocol(protocolEnum: ReqProtocolEnum) {
        this.protocol = protocolEnum
    }

    /**
     * 构造标准的URL
     */
    private fun buildStandardUrl(url: String): String {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        val host = uri.encodedAuthority
        val path = uri.encodedPath
        // the query the URL already has stays
        return "$scheme://$host$path" + (uri.encodedQuery?.let { "?$it" } ?: "")
    }

    /**
     * Uses the first KeyHttpRequestOtherName annotation's value as the parameter key; a property
     * `cityCode` annotated with value "city_code" is sent as "city_code".
     */
    private fun getFieldName(property: KProperty<*>): String {
        // 自定义属性名
        val annotations = property.annotations.filter {
            it is KeyHttpRequestOtherName
        }
        val keyHttpRequestOtherName = annotations.firstOrNull() as? KeyHttpRequestOtherName
        return keyHttpRequestOtherName?.value ?: property.name
    }

    /**
     * Checks the resolved key, not the Kotlin name, so an alias of "httpRequest" is skipped too;
     * names containing "$" and properties marked IgnoreParams are also excluded.
     */
    private fun ignoreField(field: KProperty<*>): Boolean {
        val fieldName = getFieldName(field)
        return when {
            fieldName.contains("$") -> true
            fieldName == "httpRequest" || fieldName == "serialVersionUID" || fieldName == "ORIGINALJSON" -> true
            field.annotations.any { it is IgnoreParams } -> true
            else -> false
        }
    }

    /**
     * Must run after `request` is set, since it dereferences it with `!!`.
     */
    private fun preParamsReq(url: String): Response {
        val networkProxy: NetworkProxy = DegradableNetwork(DoloresBusiness.instance().context, 1)
        var perfectUrl = url
        // The secure prefix is tested first, so a URL matching both prefixes takes the secure
        // branch; a URL with neither gets the configured protocol string prepended.
        when {
            url.startsWith(ReqProtocolEnum.HTTP_SECURE.protocol) -> {
                if (this@SignHttpBusiness.protocol == ReqProtocolEnum.HTTP) {
                    perfectUrl = perfectUrl.replace(ReqProtocolEnum.HTTP_SECURE.protocol, ReqProtocolEnum.HTTP.protocol)
                }
            }
            url.startsWith(ReqProtocolEnum.HTTP.protocol) -> {
                if (this@SignHttpBusiness.protocol == ReqProtocolEnum.HTTP_SECURE) {
                    perfectUrl = perfectUrl.replace(ReqProtocolEnum.HTTP.protocol, ReqProtocolEnum.HTTP_SECURE.protocol)
                }
            }
            else -> {
                perfectUrl = protocol.protocol + perfectUrl
            }
        }
        val url = buildStandardUrl(perfectUrl)
        // Only the method name "GET" builds a query URL; every other method is built as a body
        // request.
        val originalRequest = if (reqMethod.methodName == "GET") {
            parseGetParams(url, request!!)
        } else {
            parsePostParams(url, request!!)
        }
        // These entries are passed to `p` after the signature entries that the parse methods
        // already added.
        extHeader?.forEach { originalRequest.p(it.key, it.value) }
        originalRequest.g = charset
        originalRequest.f = limitReqCount

        // Long timeouts are narrowed with toInt, which wraps for values above Int.MAX_VALUE.
        connectTimeOut?.also {
            originalRequest.i = it.toInt()
        }

        readTimeOut?.also {
            originalRequest.j = it.toInt()
        }

        // Interrupt and execution failures become RuntimeException, which syncRequest's
        // IOException handler does not catch, so they reach the caller.
        try {
            return networkProxy.a(originalRequest)
        } catch (e: InterruptedException) {
            throw RuntimeException(e)
        } catch (e: ExecutionException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Returns an empty map when no global interceptor is set or it returns null, leaving the
     * request without signature entries.
     */
    private fun signRequest(url: String, requestMethod: ReqMethodEnum, data: String): Map<String, String> {
        val signOut = DoloresBusiness.globalSignRequestInterceptor?.onSignRequestConfig(url, requestMethod.methodName, data)
        return signOut ?: emptyMap()
    }

    @Throws(IOException::class)
    fun readInputStream(inputStream: InputStream): ByteArray? {
        // Reads the stream fully into memory; on a read error it logs and returns null.
        val outStream = ByteArrayOutputStream()
        try {
            val bt = ByteArray(1024)
            var len = 0
            // Copies in 1024-byte chunks until read returns -1, writing only the `len` bytes
            // actually read each time.
            while ((inputStream.read(bt).also { len = it }) != -1) {
                outStream.write(bt, 0, len)
            }
            return outStream.toByteArray()
        } catch (e: Exception) {
            logE("HttpUrlBusiness", e)
        } finally {
            // Both streams are closed on success and on failure; an IOException from close
            // propagates because of the @Throws declaration.
            inputStream.close()
            outStream.close()
        }
        return null
    }

    /**
     * 解析Get请求的请求对象
     */
    private fun parseGetParams(url: String, inputDO: Any): RequestImpl {
        try {
            val getParams = HashMap<String, String>()
            // 得到反射类
            val kClass = inputDO::class
            // 获得所有属性
            val properties = kClass.memberProperties
            // Two property names are reserved: `priorityParams` replaces the ordinary fields as
            // the query, and `exDoloresGlobalMap` only supplies defaults.
            var preParam: MutableMap<String, String>? = null
            var exDoloresGlobalMap: Map<*, *>? = null
            properties.forEach {
                // 忽略的字段
                if (!ignoreField(it)) {
                    // 设置私有属性可读
                    it.isAccessible = true
                    val fieldName = getFieldName(it)
                    // 反射封装参数
                    val value = it.call(inputDO)

                    if (value != null) {
                        when (fieldName) {
                            "priorityParams" -> {
                                (value as? Map<*, *>)?.also { valueMap ->
                                    val tmpMap = HashMap<String, String>()
                                    // Keys are cast to String, so a non-String key throws and ends
                                    // up as an IOException.
                                    valueMap.entries.forEach { (key, value) ->
                                        tmpMap[key as String] = if (value is String) value else JSON.toJSONString(value)
                                    }
                                    preParam = tmpMap
                                }
                            }
                            "exDoloresGlobalMap" -> {
                                (value as? Map<*, *>)?.also { exMap ->
                                    exDoloresGlobalMap = exMap
                                }
                            }
                            else -> {
                                // Strings are sent as they are and other values as JSON text, for
                                // example Int 5 becomes "5" and a list of 1 and 2 becomes "[1,2]".
                                getParams[fieldName] = if (value is String) value else JSON.toJSONString(value)
                            }
                        }
                    }
                }
            }
            // When priorityParams is present, ordinary fields are discarded and global entries
            // fill only keys it lacks; for example {a:1} with globals {a:9,b:2} yields a=1&b=2.
            val request = preParam?.let { exParams ->
                exDoloresGlobalMap?.entries?.forEach { (key, value) ->
                    if (exParams[key as String] == null) {
                        exParams[key] = if (value is String) value else JSON.toJSONString(value)
                    }
                }
                val concatUrl = FastJsonConverter.buildUrlWithQueryParams(url, exParams)
                RequestImpl(concatUrl).also {
                    it.d = ReqMethodEnum.GET.methodName
                }
            } ?: run {
                exDoloresGlobalMap?.entries?.forEach { (key, value) ->
                    if (getParams[key as String] == null) {
                        getParams[key] = if (value is String) value else JSON.toJSONString(value)
                    }
                }
                RequestImpl(FastJsonConverter.buildUrlWithQueryParams(url, getParams)).also {
                    it.d = ReqMethodEnum.GET.methodName
                }
            }
            // The signature covers the final URL plus the JSON of whichever map became the query.
            val concatUrl = request.a
            logD("SignHttpBusiness", "get请求的url为：$concatUrl")
            // 加上签名信息
            val headerConfig = signRequest(concatUrl, ReqMethodEnum.GET, FastJsonConverter.toJsonString(preParam ?: getParams))
            addHeaders(request, headerConfig)
            return request
        } catch (e: Exception) {
            // reported by syncRequest as a failed request
            throw IOException(e)
        }
    }

    /**
     * 解析Post请求的请求对象
     */
    private fun parsePostParams(url: String, inputDO: Any): RequestImpl {
        try {
            val kClass = inputDO::class
            // 获得所有属性
            val properties = kClass.memberProperties
            // Each field is appended as "key":value followed by a comma; fields a=1 and b="x" give
            // {"a":1,"b":"x", before closing.
            var jsonObj = StringBuilder().append("{")
            var preParams: String? = null
            var exDoloresGlobalMap: String? = null
            properties.forEach {
                if (!ignoreField(it)) {
                    // 设置私有属性可读
                    it.isAccessible = true
                    val fieldName = getFieldName(it)
                    // 反射封装参数
                    val value = it.call(inputDO)
                    if (value != null) {
                        when (fieldName) {
                            "priorityParams" -> {
                                preParams = JSON.toJSONString(value)
                            }
                            "exDoloresGlobalMap" -> {
                                exDoloresGlobalMap = JSON.toJSONString(value)
                            }
                            else -> {
                                jsonObj.append(JSON.toJSONString(fieldName))
                                        .append(":")
                                        .append(JSON.toJSONString(value))
                                        .append(",")
                            }
                        }
                    }
                }
            }
            // priorityParams, when set, becomes the whole body; otherwise the trailing comma turns
            // into "}", and with no fields "{" becomes "{}".
            if (preParams != null) {
                jsonObj = StringBuilder(preParams!!)
            } else if (jsonObj.length > 1) {
                // 如果最后一个字符是,，，替换为}
                jsonObj.setCharAt(jsonObj.length - 1, '}')
            } else {
                jsonObj.append("}")
            }
            // The global map is merged with the body by FastJsonConverter only when it was present
            // on the request object.
            var jsonStr = if (exDoloresGlobalMap != null) {
                FastJsonConverter.mergeJsonStrings(exDoloresGlobalMap!!, jsonObj.toString())
            } else {
                jsonObj.toString()
            }
            // Form conversion happens before signing, so the signature covers the exact bytes
            // sent.
            if (!isReqParamsFormatJson) {
                jsonStr = FastJsonConverter.convertJsonToForm(jsonStr)
            }
            logD("SignHttpBusiness", "post请求的url为：$url")
            logD("SignHttpBusiness", "post入参为：$jsonStr")

            val request = RequestImpl(url)
            // String.toByteArray uses Kotlin's default UTF-8, independent of the `charset` field.
            request.h = ByteArrayEntry(jsonStr.toByteArray())
            request.d = ReqMethodEnum.POST.methodName
            // 加上签名信息
            val headerConfig = signRequest(url, ReqMethodEnum.POST, jsonStr)

            addHeaders(request, headerConfig)

            return request
        } catch (e: Exception) {
            // reported by syncRequest as a failed request
            throw IOException(e)
        }
    }

    /**
     * 阻塞方式同步请求，尽量在子线程调用
     */
    fun syncRequest(): HttpUrlResponse {
        // Fields not set below keep HttpUrlResponse's defaults.
        val response = HttpUrlResponse()
        try {
            val url = request?.httpRequest
            // A null URL skips the network call entirely.
            if (url != null) {
                val preParamsReqResponse = preParamsReq(url)
                // 限流回调：记录接口路径对应的时间
                val limitCallback = { limitTime: Long ->
                    val path = Uri.parse(url).path
                    if (path != null) {
                        // The callback records the limit time under the path of the URL as given,
                        // before scheme rewriting; nothing is stored when the global map is null.
                        DoloresBusiness.globalLimitRequestApiMap?.put(path, limitTime)
                    }
                }
                // 列外处理
                DoloresBusiness.globalSignRequestInterceptor?.onHttpResponse(kernel, limitCallback, preParamsReqResponse)?.also {
                    // Only a true result sets the flag; false or a missing interceptor leaves it
                    // unchanged.
                    if (it) {
                        response.needFCProcessOrNo = true
                    }
                }

                // 设置响应码
                response.retCode = preParamsReqResponse.statusCode
                logD("SignHttpBusiness", "返回的数据为：${JSON.toJSONString(preParamsReqResponse)}")
                // 200 copies the results of e() and b(); 420 sets limitReq; every other status
                // clears the data and marks failure.
                when (response.retCode) {
                    200 -> {
                        response.responseHeader = preParamsReqResponse.e()
                        response.apiSuccess = true
                        response.bytedata = preParamsReqResponse.b()
                    }
                    420 -> {
                        response.limitReq = true
                        response.apiSuccess = false
                        response.bytedata = null
                    }
                    else -> {
                        response.apiSuccess = false
                        response.bytedata = null
                    }
                }
            }
        } catch (e: IOException) {
            // Parameter-building failures arrive here wrapped as IOException and are reported with
            // retCode -1.
            response.retCode = -1
            response.retMsg = "请求抛出异常${e.message}"
            response.apiSuccess = false
        }
        return response
    }

}
