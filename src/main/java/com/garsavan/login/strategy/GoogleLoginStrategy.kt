/*
 * Runs Google sign-in through Android Credential Manager. signIn rejects an empty web client ID,
 * creates the CredentialManager on first use, stores the callback and launches a main-thread
 * coroutine. That coroutine builds a Sign in with Google request carrying a fresh nonce and
 * suspends on getCredential. handleSignInResult accepts only a CustomCredential of the Google ID
 * token type, parses it and maps it to an OAuthSDKLoginResult, and every other outcome reaches the
 * callback as an OAuthLoginError. The callback field is cleared after each handled result, but
 * every path reports through the callback passed in as a parameter.
 */
package com.garsavan.login.strategy

import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.fragment.app.FragmentActivity
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.garsavan.login.model.OAuthLoginError
import com.garsavan.login.model.OAuthSDKLoginResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Google 登录策略
 *
 * 使用 Credential Manager 实现 Google OAuth 登录
 */
class GoogleLoginStrategy(private val webClientId: String) : IOAuthLoginStrategy {

    /**
     * Null until initialize runs; signIn creates it lazily on the first call.
     */
    private var credentialManager: CredentialManager? = null
    private var callback: OAuthLoginCallback? = null
    /**
     * Bound to Dispatchers.Main, so the launched sign-in coroutine, and the callbacks it invokes,
     * run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * 初始化Google登录策略
     */
    override fun initialize(activity: FragmentActivity) {
        try {
            // Unlike the Apple strategy, a failure here is rethrown, so when signIn calls this
            // lazily the exception reaches signIn's caller rather than callback.onError.
            this.credentialManager = CredentialManager.create(activity)
            Log.d("GoogleLoginStrategy", "Google Login Strategy initialized with Credential Manager")
        } catch (e: Exception) {
            Log.e("GoogleLoginStrategy", "Initialize Google Login failed", e)
            throw e
        }
    }

    /**
     * 启动Google登录流程
     */
    override fun signIn(activity: FragmentActivity, callback: OAuthLoginCallback) {
        // An empty ID is reported synchronously, and no manager is created and no coroutine is
        // launched.
        if (webClientId.isEmpty()) {
            callback.onError(OAuthLoginError.ConfigurationError("Google Web Client ID未配置"))
            return
        }

        // 确保已初始化
        if (credentialManager == null) {
            initialize(activity)
        }

        // Each sign-in answers its own callback; the field holds the latest, and handleSignInResult
        // clears it once a result is handled.
        this.callback = callback

        // 启动Google Sign-In流程
        Log.d("GoogleLoginStrategy", "Starting Google sign-in with Credential Manager")
        // launch returns at once; the result reaches the callback only after the user completes or
        // dismisses the credential picker.
        scope.launch {
            signInWithAllAccounts(activity, callback)
        }
    }

    /**
     * 启动Google登录（获取所有账号）
     */
    private suspend fun signInWithAllAccounts(activity: FragmentActivity, callback: OAuthLoginCallback) {
        // The catch order matters: GetCredentialCancellationException is a GetCredentialException,
        // so it must come first or a user cancellation would be reported as Unknown.
        try {
            // 生成SHA-256哈希的nonce
            val nonce = generateNonce()

            // 使用GetSignInWithGoogleOption来显示账号选择器
            val signInWithGoogleOption = GetSignInWithGoogleOption.Builder(webClientId)
                .setNonce(nonce)
                .build()

            // 构建授权请求
            val request = GetCredentialRequest.Builder()
                .setPreferImmediatelyAvailableCredentials(false)
                .addCredentialOption(signInWithGoogleOption)
                .build()

            // 执行授权
            val result = credentialManager!!.getCredential(
                context = activity,
                request = request
            )

            // handleSignInResult catches its own exceptions, so the catches below cover building
            // the request and the getCredential call.
            handleSignInResult(result, callback)
            return

        } catch (e: GetCredentialCancellationException) {
            Log.d("GoogleLoginStrategy", "User canceled sign-in flow")
            val error = OAuthLoginError.UserCanceled()
            callback.onError(error)
            return
        } catch (e: GetCredentialException) {
            Log.e("GoogleLoginStrategy", "Get credential failed", e)
            val error = OAuthLoginError.Unknown(
                "使用Credential Manager登录失败: ${e.message}",
                e
            )
            callback.onError(error)
            return
        } catch (e: Exception) {
            Log.e("GoogleLoginStrategy", "Unexpected error during Google login", e)
            val error = OAuthLoginError.Unknown(
                "Google登录发生未知错误: ${e.message}",
                e
            )
            callback.onError(error)
            return
        }
    }

    /**
     * 处理登录结果
     */
    private fun handleSignInResult(response: GetCredentialResponse, callback: OAuthLoginCallback) {
        // Results go to the parameter, not the field, so an overlapping sign-in cannot redirect
        // this result.
        callback.let { cb ->
            try {
                val credential = response.credential

                when (credential) {
                    is CustomCredential -> {
                        // A CustomCredential of any other type takes the else branch and is
                        // reported as an unsupported credential type.
                        if (credential.type == com.google.android.libraries.identity.googleid.GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                            // The return inside the catch leaves handleSignInResult through the
                            // inline let, and the finally block still runs and clears the field.
                            val googleIdTokenCredential = try {
                                GoogleIdTokenCredential.createFrom(credential.data)
                            } catch (e: GoogleIdTokenParsingException) {
                                Log.e("GoogleLoginStrategy", "Invalid Google ID token response", e)
                                cb.onError(OAuthLoginError.TokenVerificationFailed("解析Google ID Token失败: ${e.message}", e))
                                return
                            }

                            Log.d("GoogleLoginStrategy", "Google sign-in successful")

                            // Missing name and phone fields become empty strings so the extras map
                            // holds no nulls.
                            val resultData = OAuthSDKLoginResult(
                                userId = googleIdTokenCredential.id,
                                email = googleIdTokenCredential.id,
                                name = googleIdTokenCredential.displayName,
                                avatarUrl = googleIdTokenCredential.profilePictureUri?.toString(),
                                idToken = googleIdTokenCredential.idToken,
                                accessToken = null,
                                loginType = "GOOGLE",
                                extras = mapOf(
                                    "familyName" to (googleIdTokenCredential.familyName ?: ""),
                                    "givenName" to (googleIdTokenCredential.givenName ?: ""),
                                    "phoneNumber" to (googleIdTokenCredential.phoneNumber ?: "")
                                )
                            )

                            cb.onSuccess(resultData)
                        } else {
                            Log.e("GoogleLoginStrategy", "Unexpected credential type: ${credential.type}")
                            cb.onError(OAuthLoginError.Unknown("不支持的凭据类型: ${credential.type}"))
                        }
                    }
                    else -> {
                        // Non-custom credentials, such as password or passkey responses, land
                        // here.
                        Log.e("GoogleLoginStrategy", "Unexpected credential class: ${credential::class.java.name}")
                        cb.onError(OAuthLoginError.Unknown("未知的凭据类型"))
                    }
                }
            } catch (e: Exception) {
                // Any other exception raised while mapping the credential is wrapped as Unknown,
                // with the original exception kept as the cause.
                Log.e("GoogleLoginStrategy", "Handle sign-in result failed", e)
                val error = OAuthLoginError.Unknown(
                    "处理登录结果失败: ${e.message}",
                    e
                )
                cb.onError(error)
            } finally {
                // 清除临时引用
                this.callback = null
            }
        }
    }

    /**
     * generateNonce is stateless, so one shared copy serves every instance.
     */
    companion object {
        /**
         * 生成SHA-256哈希的nonce
         */
        private fun generateNonce(): String {
            // A random UUID string is 36 ASCII characters, and its SHA-256 digest is always 32
            // bytes.
            val rawNonce = java.util.UUID.randomUUID().toString()
            val bytes = rawNonce.toByteArray()
            val md = java.security.MessageDigest.getInstance("SHA-256")
            val digest = md.digest(bytes)
            // Each byte becomes two lowercase hex digits, with negative bytes formatted unsigned:
            // -1 gives "ff" and 10 gives "0a". The nonce is therefore always 64 characters.
            return digest.joinToString("") { "%02x".format(it) }
        }
    }
}
