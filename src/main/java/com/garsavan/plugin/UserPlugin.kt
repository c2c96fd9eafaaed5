/*
 * Serves the Flutter user channel by dispatching each method call by name. Calls can read or
 * change the current IMSAccount user, run a login through an IAccount found with ServiceLoader,
 * hand OAuth login to an IOAuthContract, or clear the account and go back to login. User data from
 * setUserInfo and from a successful login both pass through syncUserInfo before being saved. Most
 * branches reply at once; the login branch replies later from a coroutine callback, and the OAuth
 * branch hands the reply to the loaded implementation.
 */
package com.garsavan.plugin

import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.alibaba.pictures.dolores.DoloresBusiness
import com.garsavan.basic.extensions.firstService
import com.garsavan.basic.extensions.toJsonObject
import com.garsavan.basic.manager.AppStrategyManager
import com.garsavan.basic.nav.ImsNav
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.common.account.IAccount
import com.garsavan.common.account.IMSAccount
import com.garsavan.common.account.UserInfo
import com.garsavan.plugin.contract.IOAuthContract
import com.garsavan.tracker.PageTrackerReportManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * User plugin for handling user info
 *
 */
class UserPlugin : BaseFlutterPlugin() {

    companion object {
        /**
         * Method name shared with the Flutter side for the OAuth SDK login branch of onMethodCall.
         */
        const val KEY_OAUTH_SDK_LOGIN = "oauthSDKLogin"
    }

    /**
     * Combines the incoming user with the stored one through merge and saves the merged result;
     * used by both setUserInfo and login success.
     */
    fun syncUserInfo(userInfo: UserInfo) {
        // 合并现有数据
        val currentUser = IMSAccount.getCurrentUser()
        val mergedUser = currentUser.merge(userInfo)
        IMSAccount.saveUserInfo(mergedUser)

        val mixId = mergedUser.mixId
        // mixId is pushed only when present, so a null in the merged user leaves the tracker's
        // existing global property untouched.
        if (mixId != null) {
            PageTrackerReportManager.setGlobalProperty("mixId", mixId)
        }
    }
    
    /**
     * The Flutter side must open its channel with the same name, built from the base channelPath
     * plus .plugin/User.
     */
    override fun getChannelName(): String = "$channelPath.plugin/User"
    
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getSid" -> {
                val data = JSONObject().apply {
                    put("sid", IMSAccount.getCurrentUser().sid)
                }
                // The reply is a JSON string such as {"sid":"abc"}, not a map.
                result.success(data.toJSONString())
            }
            "setSid" -> {
                // Arguments that are not a map become an empty map, so a call without a sid sets
                // the stored sid to null.
                val params = call.arguments as? Map<String, Any> ?: emptyMap()
                val sid = params["sid"] as? String
                IMSAccount.getCurrentUser().sid = sid
                result.success(null)
            }
            "getUserInfo" -> {
                // 从ImsAccount获取USER_INFO并转换为JSONObject
                val userInfoJsonObject = IMSAccount.getCurrentUser().toJsonObject()
                // Unlike getSid, this replies with the JSON object itself rather than a string.
                result.success(userInfoJsonObject)
            }
            "setUserInfo" -> {
                val userInfoString = call.arguments.toString()
                // Parse the JSON string to a UserInfo object with the Dolores JSON converter
                val userInfo = try {
                    // A parse failure or a missing jsonConverter yields null; nothing is saved
                    // then, but the call still succeeds.
                    DoloresBusiness.jsonConverter?.parseJson(userInfoString, UserInfo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // Merge and save the user info
                userInfo?.let {
                    syncUserInfo(it)
                }
                
                // Return null
                result.success(null)
            }
            "clearUserInfo" -> {
                // Clear user data locally
                IMSAccount.clearAccount()
                // Listeners learn of the logout after the account is cleared and before navigation
                // to login.
                IMSAccount.notifyLoginState().onLogout()

                // Navigation is skipped when getNavigationStrategy returns null.
                AppStrategyManager.getNavigationStrategy(ImsNav.navController?.context)
                    ?.navigateToLogin(ImsNav.navController, true)

                // For an empty app package or a partner app, login is also launched directly
                // through IMSAccount.
                if (ImsNav.isAppPackageEmpty() || ImsNav.isPartnerApp()) {
                    IMSAccount.launchLogin(false)
                }
                result.success(null)
            }
            "login" -> {
                val params = call.arguments as? Map<String, Any>
                // Missing or non-map arguments are rejected with INVALID_PARAMS before any service
                // lookup.
                if (params == null) {
                    LogUtils.e("UserPlugin", "KEY_LOGIN: params is null")
                    result.error("INVALID_PARAMS", "Login parameters are null", null)
                    return
                }

                // 通过 SPI 获取 IAccount 实现
                val accountImpl = ServiceLoader.load(IAccount::class.java)?.firstService()
                // The first IAccount found through ServiceLoader does the login; without one the
                // call ends with NO_IMPL.
                if (accountImpl == null) {
                        LogUtils.e("UserPlugin", "KEY_LOGIN: accountImpl is null, no IAccount implementation found")
                        result.error("NO_IMPL", "Account implementation not found via ServiceLoader", null)
                    return
                }

                // 协程异步执行登录
                CoroutineScope(Dispatchers.Main).launch {
                    // onMethodCall returns before login ends, so the reply comes from these
                    // callbacks; onError replies with success carrying the error string, or a
                    // default failure JSON when error is null.
                    try {
                        accountImpl.requestLogin(
                            map = params,
                            onSuccess = { userInfo: UserInfo ->
                                LogUtils.i("UserPlugin", "KEY_LOGIN: login success")

                                syncUserInfo(userInfo)

                                IMSAccount.notifyLoginState().onLoginSuccess()
                                val response = JSONObject().apply {
                                    // On success the user is saved before listeners are notified,
                                    // and Flutter receives the string {"success":true}.
                                    put("success", true)
                                }
                                result.success(response.toJSONString())
                            },
                            onError = { error ->
                                LogUtils.e("UserPlugin", "KEY_LOGIN: login failed - $error")
                                
                                IMSAccount.clearAccount()
                                IMSAccount.notifyLoginState().onLoginFail()
                                
                                // 直接返回error
                                val errorString = error ?: "{\"success\":false,\"code\":null,\"msg\":\"登录失败\",\"msgKey\":null}"
                                result.success(errorString)
                            }
                        )
                    } catch (e: Exception) {
                        // Mirrors onError by clearing the account and reporting the failure to
                        // listeners, but here Flutter gets a LOGIN_ERROR error instead of a
                        // success reply.
                        LogUtils.e("UserPlugin", "KEY_LOGIN: exception - ${e.message}")
                        IMSAccount.clearAccount()
                        IMSAccount.notifyLoginState().onLoginFail()
                        result.error("LOGIN_ERROR", e.message ?: "Unknown error", null)
                    }
                }
            }
            
            KEY_OAUTH_SDK_LOGIN -> {
                val params = call.arguments as? Map<String, Any> ?: emptyMap()
                // A missing authSource is passed on as null.
                val authSource = params["authSource"] as? String

                // 获取当前的 FragmentActivity
                val fragmentActivity = (fragment?.activity ?: activity) as? FragmentActivity

                // 通过 SPI 加载 OAuth 实现
                val oauthImplementation = ServiceLoader.load(IOAuthContract::class.java)?.firstService()
                // The implementation is handed result to reply with; when none is found the call
                // is answered with notImplemented.
                oauthImplementation?.performOAuthLogin(authSource, result, fragmentActivity) ?: result.notImplemented()
            }

            "oauthLoginSuccess" -> {
                // Only notifies listeners; no user data is saved here.
                IMSAccount.notifyLoginState().onLoginSuccess()
                // Return success
                result.success(true)
            }
            
            "isUserLoggedIn" -> {
                // Replies with a plain boolean.
                val isLoggedIn = IMSAccount.isLoggedIn()
                result.success(isLoggedIn)
            }
            else -> result.notImplemented()
        }
    }
}
