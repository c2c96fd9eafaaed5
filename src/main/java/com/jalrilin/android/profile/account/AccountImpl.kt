/*
 * Performs email login. requestLogin checks the email and password taken from the map, then posts
 * an EmailLoginRequest on the IO dispatcher with LoginInterceptor attached. It parses the raw JSON
 * into a BaseResponse of UserInfo and reports the outcome through exactly one of its two
 * callbacks. The interceptor puts the sid header into the response's data object before this
 * parsing happens.
 */
package com.jalrilin.android.profile.account

import com.alibaba.fastjson.TypeReference
import com.alibaba.pictures.dolores.Dolores
import com.google.auto.service.AutoService
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.common.account.IAccount
import com.garsavan.common.account.UserInfo
import com.garsavan.common.network.response.bean.BaseResponse
import com.garsavan.network.DoloresResponseFailException
import com.garsavan.network.asPostRequest
import com.garsavan.network.awaitOriginResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

@AutoService(IAccount::class)
class AccountImpl : IAccount {

    companion object {
        private const val TAG = "AccountImpl"
    }

    /**
     * A missing, empty or non-String email or password ends the call at once with onError(null).
     * That callback runs on the caller's context, not on Main.
     */
    override suspend fun requestLogin(
        map: Map<String, Any?>,
        onSuccess: (UserInfo) -> Unit,
        onError: (String?) -> Unit
    ) {
        try {
            val email = map["email"] as? String
            val password = map["password"] as? String

            if (email.isNullOrEmpty()) {
                LogUtils.e(TAG, "requestLogin: email is empty")
                onError(null)
                return
            }

            if (password.isNullOrEmpty()) {
                LogUtils.e(TAG, "requestLogin: password is empty")
                onError(null)
                return
            }

            val resultJson = withContext(Dispatchers.IO) {
                Dolores.with(EmailLoginRequest().apply {
                    this.email = email
                    this.password = password
                }).setRequestInterceptor(LoginInterceptor())
                    .asPostRequest()
                    .awaitOriginResult()
            }

            val response: BaseResponse<UserInfo>? = BaseResponse.fromJson(
                resultJson, object : TypeReference<BaseResponse<UserInfo>>() {}.type
            )

            val userInfo = response?.data

            // If success is false or data is absent, the raw JSON text goes to onError so the
            // caller can read the server's reply. For example, {"success":false} reaches onError
            // as that string.
            if (response == null || !response.success || userInfo == null) {
                val jsonString = resultJson?.toString()
                withContext(Dispatchers.Main) { onError(jsonString) }
                return
            }

            withContext(Dispatchers.Main) { onSuccess(userInfo) }

        } catch (e: DoloresResponseFailException) {
            // Request failures and any other exception, parse errors included, end in
            // onError(null) on Main.
            withContext(Dispatchers.Main) { onError(null) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { onError(null) }
        }
    }
}
