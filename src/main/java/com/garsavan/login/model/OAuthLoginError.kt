/*
 * A closed set of sign-in failures, each an Exception carrying its message; token and unknown
 * failures may also carry the underlying cause, and UserCanceled has a default message.
 */
package com.garsavan.login.model

/** Why a third-party sign-in failed. */
sealed class OAuthLoginError(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    class ConfigurationError(message: String) : OAuthLoginError(message)

    class UserCanceled(message: String = "用户取消登录") : OAuthLoginError(message)

    class NetworkError(message: String) : OAuthLoginError(message)

    class TokenVerificationFailed(message: String, cause: Throwable? = null) : OAuthLoginError(message, cause)

    class Unknown(message: String, cause: Throwable? = null) : OAuthLoginError(message, cause)
}
