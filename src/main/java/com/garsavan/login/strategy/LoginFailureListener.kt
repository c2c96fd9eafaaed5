/*
 * Turns a failed Firebase Task into an OAuthLoginError for the callback, with type choosing the
 * mapping. Type 0 classifies Apple sign-in failures by searching the exception message, and any
 * other value reports a token fetch failure. It keeps nothing beyond its two constructor values.
 */
package com.garsavan.login.strategy

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.garsavan.login.model.OAuthLoginError

/**
 * 统一的登录失败处理监听器
 *
 * type 为 0 时处理Apple登录失败，其他值处理获取idToken失败
 */
class LoginFailureListener(
    private val callback: OAuthLoginCallback,
    private val type: Int
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (type) {
            0 -> {
                Log.e("AppleLoginStrategy", "Apple sign-in failed", e)

                val error = when {
                    // Checks run in order, so a message containing both CANCELED and NETWORK
                    // counts as a cancellation. A null message falls through to Unknown.
                    e.message?.contains("CANCELED") == true || e.message?.contains("12501") == true ->
                        OAuthLoginError.UserCanceled()
                    e.message?.contains("NETWORK") == true ->
                        OAuthLoginError.NetworkError("网络错误: ${e.message}")
                    else ->
                        OAuthLoginError.Unknown("Apple登录失败: ${e.message}", e)
                }

                callback.onError(error)
            }
            else -> {
                Log.e("AppleLoginStrategy", "Failed to get idToken", e)
                // Unlike the Unknown branch, this error carries only the message, not the
                // exception as its cause.
                callback.onError(OAuthLoginError.TokenVerificationFailed("获取idToken失败: ${e.message}"))
            }
        }
    }
}
