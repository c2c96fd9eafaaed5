/*
 * Receives how a sign-in ended: onSuccess with the SDK's result, or onError with a typed
 * OAuthLoginError.
 */
package com.garsavan.login.strategy

import com.garsavan.login.model.OAuthLoginError
import com.garsavan.login.model.OAuthSDKLoginResult

/** Told how a sign-in ended. */
interface OAuthLoginCallback {
    fun onSuccess(result: OAuthSDKLoginResult)

    fun onError(error: OAuthLoginError)
}
