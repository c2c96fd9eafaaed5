/*
 * Carries the authorization code and ID token of an OAuth login.
 */
package com.garsavan.login.model

data class OAuthLoginData(
    val code: String? = null,  // 临时授权码（Apple/Google服务端换Token）
    val idToken: String? = null  // OpenID Token（可选，直接服务端验证）
)
