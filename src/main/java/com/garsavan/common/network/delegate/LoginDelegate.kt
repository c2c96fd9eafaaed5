/*
 * Bridges the Dolores login hooks to IMSAccount: it reports session validity from the login state,
 * starts a login while holding the given listener, and treats two response codes as a lost login.
 */
package com.garsavan.common.network.delegate

import com.alibaba.pictures.dolores.login.IDoloresLoginDelegate
import com.alibaba.pictures.dolores.login.IDoloresLoginListener
import com.garsavan.biz.uikit.util.ToastUtil
import com.garsavan.common.account.IMSAccount

import org.json.JSONObject

class LoginDelegate : IDoloresLoginDelegate {

    private var loginListener: IDoloresLoginListener? = null

    override fun registerSession(sessionId: String?) {
    }

    override fun doRegisterSessionFail(sessionId: String?) {
    }

    override fun doLogin(force: Boolean, loginListener: IDoloresLoginListener) {
        // 登录
        this.loginListener = loginListener
        IMSAccount.launchLogin(false)
        IMSAccount.addLoginStateListener(loginStateListener)
    }

    override fun isSessionValid(): Boolean {
        // 是否登录
        return IMSAccount.isLoggedIn()
    }

    override fun needCheckAndLoginByResponse(jsonObject: JSONObject?): Boolean {
        // A missing or non-numeric code becomes -1. On 1005 or -14010006 the msg is toasted, the
        // account cleared, and true returned.
        val code = jsonObject?.optString("code")?.toIntOrNull() ?: -1
        val msg = jsonObject?.optString("msg")
        val loginFailed = mutableListOf(1005, -14010006).contains(code)

        if (loginFailed) {
            ToastUtil.showToast(msg)
        }

        if(loginFailed) {
            IMSAccount.clearAccount()
        }

        return loginFailed
    }

    /**
     * Each doLogin call adds this same instance as a login state listener.
     */
    private val loginStateListener: LoginStateListener = LoginStateListener(this)
}
