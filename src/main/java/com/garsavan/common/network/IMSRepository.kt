/*
 * Supplies the xsrf token for requests: it waits on the shared pending fetch when the token is
 * missing, and fetches a new one on the main thread when under two minutes remain. Only the newest
 * fetch writes its result to IMSAccount's csr info. APIs matching xsrfTokenWhiteList skip both the
 * wait and the refresh.
 */
package com.garsavan.common.network

import android.util.Log

import androidx.annotation.MainThread

import com.alibaba.pictures.dolores.Dolores
import com.garsavan.common.account.IMSAccount
import com.garsavan.common.network.config.xsrfTokenWhiteList
import com.garsavan.common.network.request.CsrTokenRequest
import com.garsavan.common.network.request.bean.CsrTokenInfo
import com.garsavan.network.asPostRequest
import com.garsavan.network.awaitOrNull

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * When null, the awaits below return null without waiting.
 */
var csrTokenDeferred: Deferred<CsrTokenInfo?>? = null

/**
 * 请求序列号，用于标识最新请求
 */
private val requestSequence = AtomicLong(0)

suspend fun getXsrfTokenWithoutExpired(api: String?): String? {
    val csrInfo = IMSAccount.getCsrInfo()
    var xsrfToken = csrInfo.xsrfToken
    val whiteList = xsrfTokenWhiteList
    var inWhiteList = false
    if (api != null) {
        inWhiteList = whiteList.any { api.contains(it) }
    }
    // Infix or/and share precedence and group left, so this waits only if the token is empty or
    // has no expiry, and the API is not whitelisted.
    if (xsrfToken.isEmpty() or (csrInfo.expireTime == 0L) and !inWhiteList) {
        csrTokenDeferred?.await()
    }
    xsrfToken = csrInfo.xsrfToken
    // An expireTime of 0 always counts as expired.
    val isTokenExpired = IMSAccount.getCsrInfo().expireTime - TimeUnit.MINUTES.toMillis(2) < System.currentTimeMillis()
    Log.e("xsrfToken", "getXsrfTokenWithoutExpired hasXsrfToken = ${xsrfToken.isNotEmpty()}, isTokenExpired = $isTokenExpired")
    /*
        Apis in the white list keep the old xsrf token.
        Other apis request a new token on the main thread once the old one is about to expire.
     */
    if (isTokenExpired and !inWhiteList) {
        return withContext(Dispatchers.Main) {
            refreshXsrfToken("")
        }
    }
    return xsrfToken
}

@MainThread
internal suspend fun refreshXsrfToken(xsrfToken: String): String?{
    /**
     * Reuses the pending token request while the given token is still the current one,
     * otherwise requests a new token.
     */
    val expectedToken = IMSAccount.getCsrInfo().xsrfToken
    if (xsrfToken.isNotEmpty() and expectedToken.isNotEmpty()) {
        val headToken = if (IMSAccount.getCsrInfo().xsrfToken.isNotEmpty()) {
            IMSAccount.getCsrInfo().xsrfToken
        } else {
            xsrfToken
        }
        // headToken is always the current token here, so the pending fetch is reused only when the
        // caller's token is still current.
        if (xsrfToken == headToken) {
            return csrTokenDeferred?.await()?.xsrfToken
        }
    }
    return requestAndHandleCsrToken()?.xsrfToken
}

/**
 * 请求 csr token，只有最新一次请求的结果会写入账户信息。
 *
 * @return CsrTokenInfo?
 */
suspend fun requestAndHandleCsrToken(): CsrTokenInfo? {
    val currentRequestSeq = requestSequence.incrementAndGet()
    val doloresRequest = CsrTokenRequest()
    val response = Dolores.with(doloresRequest).asPostRequest().awaitOrNull()

    // A result whose call was overtaken is returned but not stored: if calls 1 and 2 overlap and
    // call 1 finishes last, only call 2's token is kept.
    if (currentRequestSeq == requestSequence.get() && response != null) {
        IMSAccount.getCsrInfo().update(response.expireTime ?: 0, response.xsrfToken ?: "")
    }
    return response
}
