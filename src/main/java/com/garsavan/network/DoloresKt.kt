/*
 * Turns the callback-based Dolores asyncRequest into suspend functions, each wrapping one request
 * in suspendCancellableCoroutine. They differ in what a success or failure becomes: a converted
 * value, null, the raw JSON body, or a Boolean. Failures that reach awaitWithXsrfRetry and
 * awaitOriginResult become DoloresResponseFailException, with messages from resolveErrorMessage. A
 * return code of 419 is skipped by every fail handler, so these callbacks do not resume the caller
 * for it. All resumes go through the isActive guards at the end, so a cancelled or already resumed
 * continuation is left alone.
 */
package com.garsavan.network

import android.util.Log
import com.alibaba.pictures.dolores.Dolores
import com.alibaba.pictures.dolores.response.DoloresResponse
import com.alibaba.pictures.dolores.response.HttpUrlResponse
import com.garsavan.basic.language.localizedText
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

private const val TAG = "DoloresKt"

/**
 * 是否在 1013 错误时自动刷新 XSRF Token 并重试请求
 */
private const val xsrfTokenRetryAuto = false

/**
 * XSRF Token 刷新回调
 * 当检测到 XSRF Token 过期（错误码 1013）时，会调用此回调刷新 XSRF Token
 */
var xsrfTokenRefreshHandler: XsrfTokenRefreshHandler? = null

/**
 * 带 XSRF Token 重试的请求方法
 * 当检测到错误码 1013（XSRF Token 过期）且开启自动重试时，会刷新 XSRF Token 并重试请求
 *
 * 注意：此方法内部调用 asyncRequest
 *
 * @param block 数据转换函数
 */
suspend fun Dolores<*>.awaitWithXsrfRetry(
    block: ((DoloresResponse<*>) -> Any?)? = null
): Any? {
    
    // When block is given and the response is non-null, the caller gets block applied to the whole
    // response. Otherwise the caller gets the value passed to the success callback.
    return suspendCancellableCoroutine { continuation ->
        val asyncResult = this.asyncRequest(false)
        asyncResult.doOnKTSuccess {
            continuation.resumeIfActive(block?.let { convert -> asyncResult.response?.let(convert) } ?: it)
        }.doOnKTSuccessNull {
            // With empty data, the success value itself is cast to DoloresResponse for block.
            // Without block, its bizResponse is returned, which may be null.
            continuation.resumeIfActive(block?.invoke(it as DoloresResponse<*>) ?: it.bizResponse)
        }.doOnKTFail {
            val code = it.returnCode ?: ""
            // The business code, not returnCode, picks the branch below. Only "1013" can lead to a
            // token refresh.
            if (code != "419") {
                val errorCode = it.bizReturnCode.toString()
                if (errorCode == "1013" && xsrfTokenRetryAuto && xsrfTokenRefreshHandler != null) {
                    Log.d(TAG, "检测到 1013 错误，自动刷新 XSRF Token 并重试请求")
                    
                    // 在协程中处理
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            // 调用刷新回调
                            val refreshSuccess = xsrfTokenRefreshHandler?.refreshXsrfToken() == true
                            if (refreshSuccess) {
                                Log.d(TAG, "XSRF Token 刷新成功，重试请求")
                                // Sends a fresh request on the same Dolores with the same block
                                // and hands its result to the original continuation. A 1013 on
                                // that request can trigger another refresh.
                                val responseJsonObject = awaitWithXsrfRetry (block = block)
                                continuation.resumeIfActive(responseJsonObject)
                            } else {
                                // 刷新失败，直接返回 1013 错误
                                Log.e(TAG, "XSRF Token 刷新失败")
                                val errorMessage = resolveErrorMessage(
                                    errorCode = errorCode,
                                    defaultMessage = it.bizReturnMessage
                                )
                                continuation.resumeWithFailure(
                                    DoloresResponseFailException(
                                        errorCode = errorCode,
                                        errorMessage = errorMessage
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // Any exception from the refresh or the retried request ends up here.
                            // It is reported with the original 1013 code and message, not the
                            // exception's.
                            Log.e(TAG, "刷新 XSRF Token 异常: ${e.message}", e)
                            val errorMessage = resolveErrorMessage(
                                errorCode = errorCode,
                                defaultMessage = it.bizReturnMessage
                            )
                            continuation.resumeWithFailure(
                                DoloresResponseFailException(
                                    errorCode = errorCode,
                                    errorMessage = errorMessage
                                )
                            )
                        }
                    }
                } else {
                    // 1013 或者其他业务异常，统一走这里
                    val errorMessage = resolveErrorMessage(
                        errorCode = errorCode,
                        defaultMessage = it.bizReturnMessage
                    )
                    continuation.resumeWithFailure(DoloresResponseFailException(
                        errorCode = errorCode,
                        errorMessage = errorMessage
                    ))
                }
            }
        }
    }
}

/**
 * 解析错误码对应的多语言错误信息
 * 优先使用多语言 key（C_ + 错误码），如果找不到则使用传入的默认错误消息
 *
 * @param errorCode 错误码
 * @param defaultMessage 默认错误信息（当找不到多语言key时使用）
 * @return 错误信息
 */
fun resolveErrorMessage(errorCode: String?, defaultMessage: String?): String? {
    // A null or empty code skips the lookup and returns the default message unchanged.
    if (errorCode == null || errorCode.isEmpty()) {
        return defaultMessage
    }

    // 优先使用多语言错误信息
    val multiLangKey = "C_$errorCode"
    // For example, errorCode "1013" looks up key "C_1013". If that lookup gives null or empty
    // text, defaultMessage is returned instead.
    val localizedMessage = multiLangKey.localizedText()

    // 多语言信息为空时，使用默认错误信息
    return if (!localizedMessage.isNullOrEmpty()) {
        Log.d(TAG, "使用多语言错误信息: errorCode=$errorCode, key=$multiLangKey, message=$localizedMessage")
        localizedMessage
    } else {
        Log.d(TAG, "未找到多语言错误信息，使用默认消息: errorCode=$errorCode, key=$multiLangKey")
        defaultMessage
    }
}

/**
 * Dolores传入block为null时,bizResponse为null是正常的
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> Dolores<T>.awaitOrNull(
    block: ((DoloresResponse<*>) -> Any?)? = null
): T? {

    return suspendCancellableCoroutine { continuation ->

        val asyncResult = this.asyncRequest(false)
        asyncResult.doOnKTSuccess {
            // This is an unchecked cast to T. A block returning another type is not caught here,
            // only where the caller uses the value.
            continuation.resumeIfActive((block?.let { convert -> asyncResult.response?.let(convert) } ?: it) as T?)
        }.doOnKTSuccessNull {
            continuation.resumeIfActive(null)
        }.doOnKTFail {
            val code = it.returnCode ?: ""
            if (code != "419") {
                // A business failure also yields null. Callers cannot tell it apart from a success
                // with empty data.
                continuation.resumeIfActive(null)
            }
        }
    }
}


/**
 * Works on the raw HttpUrlResponse, not the business result. A retCode of 200 resumes with
 * dataJSONObject, and any other code fails with retCode and retMsg.
 */
suspend fun Dolores<*>.awaitOriginResult(): Any? {
    return suspendCancellableCoroutine { continuation ->
        this.asyncRequest(false).doOnKTReceiveOri {
                val response = it as? HttpUrlResponse
                // A response that is not an HttpUrlResponse gives the text "null" here. It then
                // fails with a null error code, so resolveErrorMessage returns retMsg, which is
                // also null.
                if (response?.retCode.toString() == "419") {
                    return@doOnKTReceiveOri true
                }
                if (response?.retCode?.equals(200) == true) {
                    response?.run {
                        continuation.resumeIfActive(dataJSONObject)
                    }
                    return@doOnKTReceiveOri true
                }
                val errorCode: String? = response?.retCode?.toString()
                val defaultMessage: String? = response?.retMsg
                val errorMessage = resolveErrorMessage(errorCode = errorCode, defaultMessage = defaultMessage)
                continuation.resumeWithFailure(DoloresResponseFailException(
                    errorCode = errorCode,
                    errorMessage = errorMessage
                ))
                // Every branch of this handler returns true, including the 419 and success
                // branches.
                true
            }.doOnKTFail {
                val code = it.returnCode ?: ""
                if (code != "419") {
                    val errorCode = it.bizReturnCode.toString()
                    val errorMessage = resolveErrorMessage(
                        errorCode = errorCode,
                        defaultMessage = ""
                    )
                    continuation.resumeWithFailure(DoloresResponseFailException(
                        errorCode = errorCode,
                        errorMessage = errorMessage
                    ))
                }
            }
    }
}

/**
 * 请求成功（包括成功但数据为空）时返回 true，业务失败时返回 false
 */
suspend fun Dolores<*>.awaitSuccessful(): Boolean {
    return suspendCancellableCoroutine { continuation ->
        this.asyncRequest(false).doOnKTSuccessNull {
            continuation.resumeIfActive(true)
        }.doOnKTSuccess {
            continuation.resumeIfActive(true)
        }.doOnKTFail {
            // There is no exception path here: any non-419 failure becomes false.
            if (it.returnCode != "419") {
                continuation.resumeIfActive(false)
            }
        }
    }
}

/**
 * Passes a newly built DoloresRequestConfig with isGet set to false and returns what
 * setRequestConfig returns.
 */
fun <T> Dolores<T>.asPostRequest(): Dolores<T> = this.setRequestConfig(DoloresRequestConfig().apply { isGet = false })

/**
 * isActive is false once the continuation has been cancelled or resumed, so callbacks that fire
 * late or twice are dropped instead of resuming again.
 */
internal fun <T> CancellableContinuation<T>.resumeIfActive(any: T) {
    if (isActive) resume(any)
}

/**
 * The receiver is typed CancellableContinuation<Any?>, so this only fits the functions above whose
 * result type is Any?.
 */
internal fun CancellableContinuation<Any?>.resumeWithFailure(exception: DoloresResponseFailException) {
    if (isActive) resumeWithException(exception)
}
