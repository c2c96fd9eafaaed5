/*
 * A plain value for the sign-in outcome; failure builds one with success false, null data and an
 * optional message.
 */
package com.garsavan.login.model

/** A third-party sign-in's result for the Flutter side: whether it worked, the tokens, or why not. */
data class OAuthLoginResult(
    val success: Boolean,
    val data: OAuthLoginData? = null,
    val message: String? = null,
) {
    companion object {
        fun failure(message: String? = null) = OAuthLoginResult(false, message = message)
    }
}
