/*
 * Bridges a Flutter method-channel OAuth login request to the native login strategies.
 * performOAuthLogin maps the auth source string to an OAuthLoginType and asks OAuthLoginManager
 * for a strategy. That strategy then signs in with a callback that answers the channel result from
 * a main-thread coroutine. The init block sets OAuthLoginManager.googleClientId from a system
 * property when an instance is built, so the value is in place before that instance handles any
 * login. The class is registered for service lookup under IOAuthContract.
 */
package com.jalrilin.android.startup.contract

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.alibaba.pictures.cornerstone.proxy.LogProxy
import com.google.auto.service.AutoService
import com.garsavan.datas.trace.toJsonString
import com.garsavan.login.OAuthLoginManager
import com.garsavan.login.OAuthLoginType
import com.garsavan.login.model.OAuthLoginError
import com.garsavan.login.model.OAuthLoginResult
import com.garsavan.login.model.OAuthSDKLoginResult
import com.garsavan.login.strategy.IOAuthLoginStrategy
import com.garsavan.login.strategy.OAuthLoginCallback
import com.garsavan.plugin.contract.IOAuthContract
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * OAuth 登录契约的具体实现
 */
@AutoService(IOAuthContract::class)
class VTOAuthContract : IOAuthContract {

    /**
     * Every outcome is reported through result.success as a JSON string, failures included, so the
     * Flutter side never receives a channel error.
     */
    override fun performOAuthLogin(authSource: String?, result: MethodChannel.Result, activity: FragmentActivity?) {
        // 支持的类型检查
        val loginType = OAuthLoginType.entries.find { it.authSource == authSource }
        // No OAuthLoginType entry matches authSource, so the call replies at once with a failure
        // JSON and never reaches the login SDK.
        if (loginType == null) {
            result.success(OAuthLoginResult.failure("Unsupported auth source").toJsonString())
            return
        }
        // Strategies are obtained and signed in with the activity, so without one the call replies
        // with the default failure payload.
        if (activity == null) {
            result.success(OAuthLoginResult.failure().toJsonString())
            return
        }
        LogProxy.instance.debug("VTOAuthContract", "开始登录: ${loginType.name}")
        // Keeps the channel result under another name, because inside onSuccess the parameter
        // named result is the SDK result and shadows it.
        val resultChannel = result
        // 创建登录回调
        val loginCallback = object : OAuthLoginCallback {
            override fun onSuccess(result: OAuthSDKLoginResult) {
                LogProxy.instance.debug(
                    "VTOAuthContract",
                    buildString {
                        append("========== 登录成功 ==========\n")
                        append("登录类型: ${result.loginType}, ")
                        append("\n==============================")
                    })
                // 切换到主线程返回登录结果
                CoroutineScope(Dispatchers.Main).launch {
                    // Turns the SDK result into the Flutter-facing payload, marked as success,
                    // before it is serialized to JSON.
                    val authResult: OAuthLoginResult = result.convertToOAuthLoginResult(success = true)
                    val json = authResult.toJsonString()
                    resultChannel.success(json)
                }
            }

            override fun onError(error: OAuthLoginError) {
                LogProxy.instance.debug(
                    "VTOAuthContract",
                    buildString {
                        append("========== 登录失败 ==========")
                        append("错误类型: ${error.javaClass.simpleName}")
                        append("错误信息: ${error.message}")
                        // A cause message is added to the log only when the error carries a cause.
                        error.cause?.let { cause ->
                            append("错误原因: ${cause.message}")
                        }
                        append("==============================")
                    })
                // 切换到主线程返回错误结果
                CoroutineScope(Dispatchers.Main).launch {
                    // The error's message becomes the failure message sent back to Flutter.
                    val json = OAuthLoginResult.failure(error.message).toJsonString()
                    LogProxy.instance.debug("VTOAuthContract", loginType.name + "登录失败，返回给flutter层：" + json)
                    resultChannel.success(json)
                }
            }
        }

        // 执行登录
        try {
            // getStrategy may return null when the type has no configured strategy. That case, and
            // any exception thrown while getting the strategy or starting sign-in, is routed to
            // onError so the channel still receives a reply.
            val strategy: IOAuthLoginStrategy? = OAuthLoginManager.getStrategy(loginType, activity)
            if (strategy == null) {
                loginCallback.onError(OAuthLoginError.ConfigurationError("登录策略未配置或配置错误"))
            } else {
                strategy.signIn(activity, loginCallback)
            }
        } catch (e: Exception) {
            Log.e("OAuthLoginManager", "Login failed", e)
            loginCallback.onError(OAuthLoginError.Unknown("登录失败: ${e.message}", e))
        }
    }

    /**
     * Runs for each instance that is constructed. A missing property becomes an empty string
     * through orEmpty, and it overwrites any googleClientId value set earlier.
     */
    init {
        // the Google web client ID the sign-in asks ID tokens for, from the app's settings
        OAuthLoginManager.googleClientId = System.getProperty(GOOGLE_CLIENT_ID_SETTING).orEmpty()
    }

    companion object {
        /**
         * This key is read by System.getProperty in init, so the property must be set before this
         * service is instantiated.
         */
        const val GOOGLE_CLIENT_ID_SETTING = "jalrilin.googleClientId"
    }
}
