package com.alibaba.pictures.dolores

import android.os.SystemClock
import com.alibaba.pictures.dolores.business.IRequestInterceptor
import com.alibaba.pictures.dolores.business.Result
import com.alibaba.pictures.dolores.log.logD
import com.alibaba.pictures.dolores.login.IDoloresLoginListener
import com.alibaba.pictures.dolores.request.DoloresRequest
import com.alibaba.pictures.dolores.response.BizResponseType
import com.alibaba.pictures.dolores.response.DoloresResponse
import com.alibaba.pictures.dolores.response.HttpUrlResponse
import com.alibaba.pictures.dolores.transfer.IRemoteDataTransformer
import com.alibaba.pictures.dolores.utils.ReqProtocolEnum
import com.alibaba.pictures.request.RequestConfig
import java.lang.reflect.Type

/**
 * Carries one request through its steps: the request's own and the global interceptor see it before it goes out
 * and when its answer comes back, a session check and login come first when asked for, and each step's time is
 * kept. Subclasses send the request ([processRealRequest]).
 */
abstract class DoloresKernel<BizResponse> {
    var apiName: String? = null
    var apiVersion: String? = null
    var requestConfig: RequestConfig? = null

    /** 0 waiting, 1 running, 2 cancelled, 3 done. */
    @Volatile
    var processState: Int = 0

    /** The interceptor of this request alone (see Dolores.setRequestInterceptor). */
    var requestInterceptor: IRequestInterceptor? = null

    private var needCheckAndLogin = false

    /** Elapsed-realtime of each step: 1 start, 2 sent, 3 answered. */
    val requestTimestamps = LongArray(4)

    /** The business response type the request names. */
    val bizResponseType: Type?
        get() = getDoloresRequest()?.responseType()

    abstract fun setDoloresRequest(value: DoloresRequest<BizResponse>?)

    abstract fun getDoloresRequest(): DoloresRequest<BizResponse>?

    abstract fun setMIRemoteDataTransformer(mIRemoteDataTransformer: IRemoteDataTransformer<BizResponse>?)

    abstract fun getMIRemoteDataTransformer(): IRemoteDataTransformer<BizResponse>?

    abstract fun recycle()

    abstract fun processRealRequest(result: Result<BizResponse>): DoloresResponse<BizResponse>

    private fun interceptors(): List<IRequestInterceptor> = listOfNotNull(DoloresBusiness.globalRequestInterceptor, requestInterceptor)

    fun printLog(msg: String) = logD(TAG, "$apiName: $msg")

    /** Lets the interceptors adjust the request and its configuration. */
    fun handleRequestConfig() = interceptors().forEach { it.onRequestConfig(this, getDoloresRequest()) }

    fun isConfigHttps(): Boolean? = apiName?.startsWith(ReqProtocolEnum.HTTP_SECURE.protocol)

    fun isConfigGet(): Boolean? = requestConfig?.isGet

    fun setNeedCheckAndLogin(need: Boolean?) {
        needCheckAndLogin = need == true
    }

    fun markRequestTimestamp(step: Int) {
        requestTimestamps[step] = SystemClock.elapsedRealtime()
    }

    /** True when an interceptor stops the request before it goes out. */
    fun handlePreRequest(): Boolean = interceptors().any { it.onPreRequest(this, getDoloresRequest()) }

    /** True when an interceptor takes the answer over. */
    fun handlePreProcessData(response: HttpUrlResponse?): Boolean = interceptors().any { it.onPreProcessData(this, response) }

    fun handleAfterProcessData(response: DoloresResponse<BizResponse>) = interceptors().forEach { it.onAfterProcessData(this, response) }

    /**
     * For a request that needs a logged-in user: with no valid session, login is started and the request ends
     * as session-expired; otherwise null, and the request goes on.
     */
    fun checkSessionValid(check: Boolean): DoloresResponse<BizResponse>? {
        val delegate = DoloresBusiness.loginDelegate
        if (!check || !needCheckAndLogin || delegate == null || delegate.isSessionValid()) return null
        checkAndTryLogin(true)
        return DoloresResponse<BizResponse>().apply {
            bizReturnCode = BizResponseType.RESULT_CODE_SESSION_EXPIRED.code
            bizReturnMessage = BizResponseType.RESULT_CODE_SESSION_EXPIRED.desc
            bizReturnCodeLocalDes = BizResponseType.RESULT_CODE_SESSION_EXPIRED.localDes
        }
    }

    /**
     * Starts the app's login when [needLogin]. Login is the user's, so it does not end while the request waits:
     * the request is not retried (false).
     */
    fun checkAndTryLogin(needLogin: Boolean): Boolean {
        if (!needLogin) return false
        DoloresBusiness.loginDelegate?.doLogin(false, object : IDoloresLoginListener {
            override fun onLoginFinish(success: Boolean) = printLog("login finished: $success")
        })
        return false
    }

    companion object {
        const val TAG = "DoloresKernel"
    }
}
