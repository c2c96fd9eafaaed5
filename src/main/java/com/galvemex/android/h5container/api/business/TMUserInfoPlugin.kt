/*
 * Routes WindVane JS bridge calls by action name to two handlers that read login data from
 * LoginManagerProxy and send it back through the callback. Both handlers read fresh values on each
 * call, ignore params, and return true even when the callback is null, in which case nothing is
 * sent.
 */
package com.galvemex.android.h5container.api.business

import android.taobao.windvane.jsbridge.WVCallBackContext
import android.taobao.windvane.jsbridge.WVResult
import com.alibaba.pictures.cornerstone.proxy.LoginManagerProxy
import com.galvemex.android.h5container.api.base.GalveMexApiPlugin

/**
 * JS bridge exposing the current user's mixed id and login state.
 */
class TMUserInfoPlugin : GalveMexApiPlugin() {
    companion object {
        const val BRIDGE_NAME = "TmUserInfo"
        
        const val ACTION_GET_USERINFO = "getUserInfo"
        const val ACTION_ISLOGIN = "isLogin"
    }

    override fun execute(actionName: String?, params: String?, callback: WVCallBackContext?): Boolean {
        // A null or unrecognized action name falls to else and returns false.
        return when (actionName) {
            ACTION_GET_USERINFO -> getUserInfo(params, callback)
            ACTION_ISLOGIN -> isLogin(params, callback)
            else -> false
        }
    }

    fun getUserInfo(params: String?, callback: WVCallBackContext?): Boolean {
        val userId = LoginManagerProxy.instance.getMixUserId()
        if (callback != null) {
            val result = WVResult(WVResult.SUCCESS)
            // The same mixed id is written under two keys, so pages reading either key get the
            // identical value.
            result.addData("mixId", userId)
            result.addData("mixedUserId", userId)
            callback.success(result)
        }
        return true
    }

    fun isLogin(params: String?, callback: WVCallBackContext?): Boolean {
        val isLogin = LoginManagerProxy.instance.isLogin()
        if (callback != null) {
            val result = WVResult(WVResult.SUCCESS)
            result.addData("isLogin", isLogin)
            callback.success(result)
        }
        return true
    }
}
