/*
 * Runs one signed HTTP request synchronously through a SignHttpBusiness and turns the raw
 * HttpUrlResponse into a DoloresResponse for the business layer. processRealRequest drives the
 * order: initNetBusiness builds and configures the business from the stored request and
 * requestConfig, a chain of guards may return early, the request is sent (and resent once after a
 * successful login retry), and the response is classified, transformed and reported to
 * DoloresMonitor. Every error outcome goes through processResponseWithType, which writes a
 * BizResponseType code and messages into the response. State is held in the request, business and
 * transformer fields and in what the DoloresKernel base class tracks.
 */
package com.alibaba.pictures.dolores

import android.net.Uri
import android.os.SystemClock

import com.alibaba.pictures.dolores.business.AsyncResult
import com.alibaba.pictures.dolores.business.Result
import com.alibaba.pictures.dolores.business.SignHttpBusiness
import com.alibaba.pictures.dolores.config.IGlobalConfig
import com.alibaba.pictures.dolores.log.logD
import com.alibaba.pictures.dolores.log.logE
import com.alibaba.pictures.dolores.login.DoloresLoginHandler
import com.alibaba.pictures.dolores.monitor.DoloresMonitor
import com.alibaba.pictures.dolores.request.DoloresRequest
import com.alibaba.pictures.dolores.response.BizResponseType
import com.alibaba.pictures.dolores.response.DoloresResponse
import com.alibaba.pictures.dolores.response.HttpUrlResponse
import com.alibaba.pictures.dolores.transfer.IRemoteDataTransformer
import com.alibaba.pictures.dolores.transfer.StandardDataTransformer
import com.alibaba.pictures.dolores.utils.DoloresUtil
import com.alibaba.pictures.dolores.utils.ReqMethodEnum
import com.alibaba.pictures.dolores.utils.ReqProtocolEnum
import com.alibaba.pictures.request.SignHttpRequest

import org.json.JSONArray

class DoloresSignHttpKernel<BizResponse> : DoloresKernel<BizResponse>() {

    /**
     * Request set by the caller; initNetBusiness only builds a business when it is a
     * SignHttpRequest.
     */
    private var doloresRequest: DoloresRequest<BizResponse>? = null

    /**
     * Stays null until initNetBusiness finds a SignHttpRequest; processRealRequest treats null as
     * an init error and returns.
     */
    private var mSignHttpUrlBusiness: SignHttpBusiness? = null

    /**
     * Optional transformer from the caller; the getter fills it in lazily when unset.
     */
    private var mIRemoteDataTransformer: IRemoteDataTransformer<BizResponse>? = null

    /**
     * A SignHttpRequest also sets apiName to its httpRequest string and apiVersion to "*", which
     * the monitor calls report; any other request keeps the existing apiName and apiVersion. The
     * value is stored in both cases.
     */
    override fun setDoloresRequest(value: DoloresRequest<BizResponse>?) {
        (value as? SignHttpRequest<*>)?.let {
            this.apiName = it.httpRequest
            this.apiVersion = "*"
        }
        this.doloresRequest = value
    }

    override fun getDoloresRequest(): DoloresRequest<BizResponse>? {
        return doloresRequest
    }

    override fun setMIRemoteDataTransformer(mIRemoteDataTransformer: IRemoteDataTransformer<BizResponse>?) {
        this.mIRemoteDataTransformer = mIRemoteDataTransformer
    }

    /**
     * Creates a StandardDataTransformer on first use, so a null set through the setter is replaced
     * on the next read.
     */
    override fun getMIRemoteDataTransformer(): IRemoteDataTransformer<BizResponse>? {
        if (mIRemoteDataTransformer == null) {
            mIRemoteDataTransformer = StandardDataTransformer()
        }
        return mIRemoteDataTransformer
    }

    /**
     * Runs handleRequestConfig before building the business, and does nothing further if there is
     * no request or it is not a SignHttpRequest.
     */
    private fun initNetBusiness() {
        printLog("initNetBusiness")
        handleRequestConfig()

        getDoloresRequest()?.let {
            if (it is SignHttpRequest<*>) {
                mSignHttpUrlBusiness = SignHttpBusiness().apply {
                    request = it as SignHttpRequest<BizResponse>
                    // Unchecked cast so the business can hold a reference back to this kernel
                    // whatever its response type.
                    kernel = this@DoloresSignHttpKernel as DoloresKernel<Any>
                    // Protocol, method, format, headers, login check and retry limit are applied
                    // only when requestConfig is non-null.
                    requestConfig?.let { config ->
                        //请求协议
                        if (config.needHttps == true || isConfigHttps() == true) {
                            // A null flag counts as false, so HTTPS is chosen only when the
                            // request config or the kernel-level setting is explicitly true.
                            protocol(ReqProtocolEnum.HTTP_SECURE)
                        } else {
                            protocol(ReqProtocolEnum.HTTP)
                        }
                        //请求类型
                        if (config.isGet == true || isConfigGet() == true) {
                            //get请求
                            reqMethod(ReqMethodEnum.GET)
                        } else {
                            //默认post请求
                            reqMethod(ReqMethodEnum.POST)
                        }
                        //请求参数
                        isJsonFormat(config.isReqParamsJsonFormat)
                        //全局 header
                        val tempHashMap = LinkedHashMap<String, String>()
                        ((DoloresBusiness.getGlobalConfigProvider()?.getGlobalMapConfig(
                            this@DoloresSignHttpKernel,
                            IGlobalConfig.Key.GLOBAL_HTTP_HEADER_MAP,
                            mapOf<String, String>()
                        ))?.takeIf { m -> m.isNotEmpty() })?.run {
                            // Global headers go in first; keys and values are stringified because
                            // the map's types are not fixed.
                            for (item in this) {
                                tempHashMap[item.key.toString()] = item.value.toString()
                            }
                        }
                        //用户 header
                        ((config.extHeader)?.takeIf { m -> m.isNotEmpty() })?.run {
                            // User headers go in second and overwrite global ones with the same
                            // key while keeping that key's original position, e.g. global {a=1,
                            // b=2} plus ext {a=9} gives {a=9, b=2}.
                            for (item in this) {
                                tempHashMap[item.key] = item.value
                            }
                        }
                        headers(tempHashMap)
                        //检查并登录
                        setNeedCheckAndLogin(config.needCheckAndLogin)

                        //请求重试次数
                        config.allowReqRetryLimitCount?.let {
                            // Converts the configured retry limit to Int before handing it to the
                            // business.
                            limitReqCount(it.toInt())
                        }
                    }
                }
            }
        }
    }

    /**
     * Blocks until the business returns; yields null when no business was built.
     */
    private fun httpUrlRequest(): HttpUrlResponse? {
        printLog("httpUrlRequest:begin")
        val syncResponse = mSignHttpUrlBusiness?.syncRequest()
        printLog("httpUrlRequest:end")
        return syncResponse
    }

    /**
     * True only when dataJSONObject has a "ret" array whose first element's text passes f with
     * "FAIL_"; a missing object or key, an empty array, or any exception while reading gives
     * false.
     */
    private fun getIsUnKnowReq(remoteResponse: HttpUrlResponse?): Boolean {
        if (remoteResponse != null) {
            if (remoteResponse.dataJSONObject != null && remoteResponse.dataJSONObject!!.has("ret")) {
                try {
                    val ret: Any = remoteResponse.dataJSONObject!!["ret"]
                    val retArray = ret as JSONArray?
                    if (retArray!!.length() > 0) {
                        val obj = retArray[0]
                        if (obj.toString().f("FAIL_")) {
                            return true //根据接口返回的ret判断是否失败
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        return false
    }

    /**
     * 此业务的api是否已被全局流控屏蔽
     */
    private fun isLimitRequest(): Boolean {
        // Requires mSignHttpUrlBusiness to be set, which processRealRequest checks first. Only the
        // path of the request URL is matched, so the host and query are ignored.
        mSignHttpUrlBusiness!!.request?.httpRequest?.run {
            val parse = Uri.parse(this)
            val api = parse.path
            //api 全局限
            DoloresBusiness.getGlobalLimitRequestApiMap()?.run {
                if (this.containsKey(api)) {
                    val cd = this[api]!!
                    //判断禁用时长
                    if (cd > System.currentTimeMillis()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun recycle() {
    }

    /**
     * Guards run in a fixed order and each failing one returns at once with its own
     * BizResponseType. Those early returns skip handleAfterProcessData, the AsyncResult callback
     * and the monitor calls below.
     */
    override fun processRealRequest(result: Result<BizResponse>): DoloresResponse<BizResponse> {
        //初始化业务逻辑
        initNetBusiness()

        // Timestamps 1, 2 and 3 bracket setup, the start of the network call and its end.
        markRequestTimestamp(1)
        //业务返回实体, 包含接口返回的关键信息
        var bizResponse: DoloresResponse<BizResponse> = DoloresResponse()
        var netResponse: HttpUrlResponse?

        //初始化
        if (null == mSignHttpUrlBusiness) {
            logE(DoloresKernel.TAG, this.toString() + " HttpUrlBusiness has not been init!")
            processResponseWithType(bizResponse, BizResponseType.MTOP_INIT_ERROR, null)
            return bizResponse
        }

        //在剩下的流程中随时检查此请求是否已被取消，如果已被取消，则不继续
        if (processState == 2) {
            processResponseWithType(bizResponse, BizResponseType.REQUEST_TASK_CANCELED, null)
            printLog("isCancelled")
            return bizResponse
        }

        //此业务的api是否已被全局流控屏蔽
        if (isLimitRequest()) {
            processResponseWithType(bizResponse, BizResponseType.MTOP_LIMIT_ERROR, null)
            printLog("isLimitRequest")
            return bizResponse
        }

        //hook request
        if (handlePreRequest()) {
            logD(DoloresKernel.TAG, "requestInterceptor: process request false, return!!!!!")
            processResponseWithType(bizResponse, BizResponseType.RESULT_CODE_INTERCEPTOR_ERROR, null)
            return bizResponse
        }
        //网络检查，失败时等待后重试一次
        if (!DoloresUtil.networkStatusOK(DoloresBusiness.instance().context)) {
            printLog("network error, sleep and retry")
            // Sleeps the calling thread for 500 ms and checks once more before reporting
            // NET_WORK_ERROR.
            SystemClock.sleep(500)
            if (!DoloresUtil.networkStatusOK(DoloresBusiness.instance().context)) {
                printLog("network error, retry error, return")
                processResponseWithType(bizResponse, BizResponseType.NET_WORK_ERROR, null)
                return bizResponse
            }
            printLog("network error, retry ok, continue...")
        }

        //校验session有效性
        val checkResult = checkSessionValid(true)
        if (checkResult != null) {
            return checkResult
        }

        markRequestTimestamp(2)
        //同步请求
        netResponse = httpUrlRequest()
        markRequestTimestamp(3)
        // 在拿到返回数据之后再次判断是否取消了请求，如果取消了，则不继续
        if (processState == 2) {
            printLog("after check session isCancelled return")
            processResponseWithType(bizResponse, BizResponseType.REQUEST_TASK_CANCELED, null)
            return bizResponse
        }
        //处理session invalid
        if (checkAndTryLogin(
                DoloresLoginHandler.sInstance.needCheckAndLoginByResponse(
                    netResponse?.dataJSONObject
                )
            )
        ) {
            // The request is resent only once; the second response goes on through the same checks
            // without another login attempt.
            printLog("return Session Invalid，the try login finish and login status check success, retry request")
            //重新发送请求
            netResponse = httpUrlRequest()
        }

        //hook netResponse
        if (handlePreProcessData(netResponse)) {
            logD(DoloresKernel.TAG, "requestInterceptor: process-remoteResponse return false, return!!!!!")
            processResponseWithType(bizResponse, BizResponseType.RESULT_CODE_INTERCEPTOR_ERROR, netResponse)
            return bizResponse
        }

        //1、服务器端返回的错误码检查
        var isUnKnowReq = getIsUnKnowReq(netResponse)

        // The order of this chain sets priority: when a response is flagged both session-invalid
        // and rate-limited, RESULT_CODE_SESSION_EXPIRED wins because it is tested first.
        if (null == netResponse) {
            processResponseWithType(bizResponse, BizResponseType.RESPONSE_NULL_ERROR, null)
        } else if (netResponse.isIllegelSign == true) {
            processResponseWithType(bizResponse, BizResponseType.RESULT_CODE_ILLEGAL_SIGN, netResponse)
        } else if (netResponse.isSessionInvalid == true) {
            //session过期
            processResponseWithType(bizResponse, BizResponseType.RESULT_CODE_SESSION_EXPIRED, netResponse)
        } else if (netResponse.isLimitReq == true) {
            //限流
            processResponseWithType(bizResponse, BizResponseType.MTOP_LIMIT_ERROR, netResponse)
        } else if (netResponse.isNeedFCProcessOrNo == true) {
            //拦截请求
            processResponseWithType(bizResponse, BizResponseType.RESULT_CODE_FC_PROCESS, netResponse)
        } else if (netResponse.isApiSuccess == false || isUnKnowReq) {
            //逻辑错误
            processResponseWithType(bizResponse, BizResponseType.RESULT_FAIL, netResponse)
        } else if (bizResponseType == null) {
            //缺少返回模型标识
            processResponseWithType(bizResponse, BizResponseType.PARSE_ERROR_MISS_TRANSFORM_TYPE, netResponse)
            logE(
                DoloresKernel.TAG,
                this.toString() + " bizType==null,没有找到业务侧的返回模型标识"
            )
        } else if (getMIRemoteDataTransformer() == null) {
            //未实现transformer
            processResponseWithType(bizResponse, BizResponseType.PARSE_ERROR_MISS_TRANSFORMER, netResponse)
        } else {
            // The transformer result replaces the local bizResponse only when it is non-null and
            // its bizReturnCode is not -1; otherwise the local one is marked RESULT_FAIL.
            val transBizResponse =
                getMIRemoteDataTransformer()?.transform(this.getDoloresRequest(), netResponse.dataJSONObject, bizResponseType)
            if (transBizResponse == null || transBizResponse.bizReturnCode == -1) {
                processResponseWithType(bizResponse, BizResponseType.RESULT_FAIL, netResponse)
            } else {
                bizResponse = transBizResponse
                // A transformer result coded PARSE_ERROR is rewritten with the server codes and
                // messages and reported as a JSON failure; only a result with any other code gets
                // the response headers.
                if (bizResponse.bizReturnCode == BizResponseType.PARSE_ERROR.code) {
                    processResponseWithType(bizResponse, BizResponseType.PARSE_ERROR, netResponse)
                    DoloresMonitor.commitMtopJsonFailure(apiName, apiVersion, "", "")
                } else {
                    bizResponse.responseHeader = netResponse.responseHeader
                }
            }
        }

        // Attached on every path that reaches here, including failures, so callers can inspect the
        // raw response.
        bizResponse.response = netResponse
        //after dump data
        handleAfterProcessData(bizResponse)
        //回调前给业务层通知
        if (result is AsyncResult<*>) {
            // Only AsyncResult callers get the raw response before their callback.
            result.onReceiveOriResponse(netResponse)
        }
        //监控
        if (bizResponse.bizReturnCode == BizResponseType.RESULT_SUCCESS.code) {
            DoloresMonitor.commitMtopSuccess(
                apiName ?: "unKnown",
                apiVersion ?: "unKnown",
                ""
            )
        } else {
            val retCode: String
            // For RESULT_FAIL the server's returnCode is reported, e.g. "E1"; it is "" when the
            // server sent none, because processResponseWithType stores "" for a null retCode. The
            // numeric code is used only when returnCode is still null.
            if (bizResponse.bizReturnCode == BizResponseType.RESULT_FAIL.code){
                retCode = bizResponse.returnCode ?: bizResponse.bizReturnCode.toString()
            }else{
                retCode = bizResponse.bizReturnCode.toString()
            }
            DoloresMonitor.commitMtopResponseError(
                apiName ?: "unKnown",
                apiVersion ?: "unKnown",
                retCode,
                bizResponse.bizReturnCodeLocalDes ?: "",
                "",
                ""
            )
        }
        return bizResponse
    }


    fun doSignReq() {

    }

    /**
     * Sets the code and description from type, then builds messages depending on whether a server
     * response exists.
     */
    private fun processResponseWithType(bizResponse: DoloresResponse<*>?, type: BizResponseType, netResponse: HttpUrlResponse?) {
        if (bizResponse == null) {
            return
        }
        var des: String?
        bizResponse.bizReturnCode = type.code
        bizResponse.bizReturnMessage = type.desc
        if (netResponse == null) {
            // Local errors keep the plain local description, and only these are passed to the
            // global sign request interceptor.
            bizResponse.bizReturnCodeLocalDes = type.localDes
            DoloresBusiness.getGlobalSignRequestInterceptor()?.onProcessLocalErrorResponse(bizResponse)
        } else {
            // Appends the server code and message, e.g. localDes "X" with retCode "E1" and retMsg
            // "bad" gives "X-[E1:bad]", and with both null gives "X-[:]".
            des = type.localDes + "-[" + (if (netResponse.retCode == null) "" else netResponse.retCode) + ":" + (if (netResponse.retMsg == null) "" else netResponse.retMsg) + "]"
            bizResponse.bizReturnCodeLocalDes = des
            bizResponse.returnCode = if (netResponse.retCode == null) "" else netResponse.retCode.toString()
            bizResponse.returnMessage = if (netResponse.retMsg == null) "" else netResponse.retMsg
        }
    }

}
