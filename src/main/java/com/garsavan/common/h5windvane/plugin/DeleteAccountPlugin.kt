/*
 * Exposes three WindVane bridge actions to web pages: onDeleteAccount and outLogin both clear the
 * local account, onDeleteAccount then navigates to the app's main page, and goHomePage only
 * navigates. Each handler reports success to the page only after every step has run, and any
 * exception becomes an error callback and a false return.
 */
package com.garsavan.common.h5windvane.plugin

import android.taobao.windvane.jsbridge.WVCallBackContext
import android.taobao.windvane.jsbridge.WVResult
import com.garsavan.basic.nav.ImsNav
import com.garsavan.basic.utils.blankj.LogUtils
import com.galvemex.android.h5container.api.base.GalveMexApiPlugin

/**
 * 删除账号功能的 WebView 插件
 * 处理删除账号、退出登录和返回首页请求
 */

class DeleteAccountPlugin : GalveMexApiPlugin() {


    companion object {
        private const val TAG = "DeleteAccountPlugin"
        private const val BRIDGE_NAME = "DeleteAccount"
        private const val ACTION_DELETE_ACCOUNT = "onDeleteAccount"
        private const val ACTION_HOME_PAGE = "goHomePage"
        private const val ACTION_LOGOUT = "outLogin"
    }

    init {LogUtils.i(TAG, "DeleteAccountPlugin initialized, BRIDGE_NAME=$BRIDGE_NAME, ACTION_DELETE_ACCOUNT=$ACTION_DELETE_ACCOUNT")

    }
    // 通过方法重写处理所有的 actionName

    override fun execute(actionName: String?, params: String?, callback: WVCallBackContext?): Boolean {
        // Action names are matched exactly; an unrecognised name gets no callback and returns
        // false, so the request is left unhandled by this plugin.
        LogUtils.i(TAG,"execute called: actionName=$actionName, params=$params, callback=$callback")
        when (actionName) {
            ACTION_DELETE_ACCOUNT -> {
                return handleDeleteAccountAction(callback)
            }

            ACTION_HOME_PAGE -> {
                return handleHomePageAction(callback)
            }
            ACTION_LOGOUT -> {
                return handleLogoutAction(callback)
            }
            else -> {
                LogUtils.i(TAG, "Unknown actionName: $actionName")
                return false
            }
        }
    }

    /**
     * 处理退出登录账号
     */
    private fun handleLogoutAction(callback: WVCallBackContext?): Boolean {

        LogUtils.i(TAG, "handleLogoutAction: 开始删除账号")
        return try {
            // loggedInFlag is set before clearAccount runs, so it is already true when
            // clearAccount throws and the page receives the error callback.
            com.garsavan.common.account.IMSAccount.loggedInFlag = true
            // 清除账号
            com.garsavan.common.account.IMSAccount.clearAccount()
            LogUtils.i(TAG, "handleLogoutAction: 账号删除成功")
            callback?.success(WVResult(WVResult.SUCCESS))
            true
        } catch (e: Exception) {
            LogUtils.e(TAG, "handleDeleteAccountAction: 删除账号失败", e)
            callback?.error()
            false
        }
    }

    /**
     * 处理删除账号并返回首页的 action
     */
    private fun handleDeleteAccountAction(callback: WVCallBackContext?): Boolean {
        LogUtils.i(TAG, "handleDeleteAccountAction called")
        LogUtils.i(TAG, "handleDeleteAccountAction: 开始删除账号")
        return try {
            // Same steps as the logout handler followed by navigation; if navigation throws, the
            // account is already cleared but the page is told the call failed.
            com.garsavan.common.account.IMSAccount.loggedInFlag = true
            // 清除账号
            com.garsavan.common.account.IMSAccount.clearAccount()
            LogUtils.i(TAG, "handleDeleteAccountAction: 账号删除成功，返回首页")

            // 返回到App首页
            ImsNav.navigateToMainPage()
            // Success is reported only after navigation returns; a null callback just skips the
            // report without changing the true result.
            callback?.success(WVResult(WVResult.SUCCESS))
            true
        } catch (e: Exception) {
            LogUtils.e(TAG, "handleDeleteAccountAction: 删除账号失败", e)
            callback?.error()
            false
        }
    }

    /**
     * 处理返回首页的 action
     */
    private fun handleHomePageAction(callback: WVCallBackContext?): Boolean {
        LogUtils.i(TAG, "goHome: 返回首页")
        return try {
            LogUtils.i(TAG, "goHome:返回首页")

            // No account state is touched here; only navigation can fail.
            ImsNav.navigateToMainPage()
            callback?.success(WVResult(WVResult.SUCCESS))
            true
        } catch (e: Exception) {
            LogUtils.e(TAG, "返回首页: 失败", e)
            callback?.error()
            false
        }
    }
}
