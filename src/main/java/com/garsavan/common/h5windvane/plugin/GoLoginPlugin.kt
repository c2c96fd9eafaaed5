/*
 * Lets a page force a fresh login and learn the outcome: execute stores the page's callback,
 * clears the account and launches login. The plugin is a login-state listener from construction
 * until onDestroy, and forwards each later login event through that stored callback as JSON.
 */
package com.garsavan.common.h5windvane.plugin

import android.app.Activity
import android.taobao.windvane.jsbridge.WVCallBackContext
import com.alibaba.fastjson.JSONObject
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.common.account.IMSAccount
import com.garsavan.common.listener.ILoginStateChangeListener
import com.galvemex.android.h5container.api.base.GalveMexApiPlugin

/**
 * 拉起登录
 */

class GoLoginPlugin : GalveMexApiPlugin(), ILoginStateChangeListener {



    /**
     * Holds the callback of the most recent goLogin call; a newer call replaces it and onDestroy
     * clears it.
     */
    var  callbackContext: WVCallBackContext? = null

    init {
        LogUtils.i("GoLoginPlugin", "init registerLoginStateListener")
        IMSAccount.addLoginStateListener(this)
    }

    companion object {

        private const val TAG = "GoLoginPlugin"
    }

    fun sendLoginResult(type: String) {
        var params =  JSONObject()
        // For example, a successful login sends {"loginResult":"onLoginSuccess"}; with no stored
        // callback nothing is sent.
        params["loginResult"] = type
        // 将参数转换为JSON字符串
        callbackContext?.success(params.toJSONString())
    }

    override fun execute(actionName: String?, params: String?, callback: WVCallBackContext?): Boolean {
        if (actionName == "goLogin") {
            try {
                LogUtils.i(TAG,"goLogin actionName = $actionName, params = $params, callback = $callback")
                val context = mContext
                // Without an Activity the page gets an immediate error and no login starts, but
                // true is still returned because the action was recognised.
                if(context is Activity == false){// context 不是 Activity 时直接回调失败
                    callback?.error()
                    return true
                }
                callbackContext = callback
                // Clearing happens before launchLogin, so the launched login starts with no
                // account present.
                IMSAccount.clearAccount()
                IMSAccount.launchLogin(true)//强制登录
                return true
            } catch (e: Exception) {

            }
            // An exception above is swallowed and the action still counts as handled, leaving the
            // page without any callback.
            return true
        }
        return false
    }

    override fun onDestroy() {
        LogUtils.i(TAG,"onDestroy unregisterLoginStateListener")
        super.onDestroy()
        IMSAccount.removeLoginStateListener(this)
        callbackContext = null
    }

    /* 登录状态监听 */
    override fun onLoginFail() {
        LogUtils.i(TAG,"onLoginFail")
        sendLoginResult("onLoginFail")
    }

    override fun onLoginSuccess() {
        LogUtils.i(TAG,"onLoginSuccess")
        sendLoginResult("onLoginSuccess")
    }

    override fun onLogout() {
        LogUtils.i(TAG,"onLogout")
        sendLoginResult("onLogout")
    }
}
