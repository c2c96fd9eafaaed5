package com.garsavan.login.model

data class OAuthSDKLoginResult(
    val userId: String,           // 必填，用户唯一标识（Apple/Google/Facebook等必须有）
    val email: String?,           // 可选，邮箱
    val name: String?,            // 可选，昵称或全名（Apple可能为空）
    val avatarUrl: String?,       // 可选，头像URL（Facebook/Google有）
    val idToken: String?,         // 可选，ID Token（JWT格式，Apple/Google/Facebook基本都有，用于服务器验证）
    val accessToken: String?,     // 可选，访问Token（Facebook有，Apple/Google的现代OAuth可能没有直接access_token，但有些接口需要）
    val loginType: String,        // 必填，登录方式类型，便于区分（如 "Apple", "Google", "Facebook"）
    val extras: Map<String, Any> = emptyMap() // 可选，扩展字段，放额外信息（如Apple的用户ID哈希、Google的授权码等）
) {
    /**
     * 转换为 OAuthLoginResult，accessToken 作为 code 传入
     */
    fun convertToOAuthLoginResult(success: Boolean?): OAuthLoginResult {
        // Arguments are positional, so accessToken becomes code and idToken stays idToken. A null
        // success counts as failure.
        return OAuthLoginResult(success ?: false, data = OAuthLoginData(accessToken, idToken))
    }
}
