/*
 * Shared proxy that forwards user-name, login-state and mixed-id queries to getService().
 */
package com.alibaba.pictures.cornerstone.proxy

import com.alibaba.pictures.cornerstone.protocol.ILoginManager

class LoginManagerProxy : BaseServiceProxy<ILoginManager>(), ILoginManager {

    companion object {
        @JvmField
        val instance: LoginManagerProxy = LoginManagerProxy()
    }

    override fun getUserName(): String = getService().getUserName()

    override fun isLogin(): Boolean = getService().isLogin()

    override fun getMixUserId(): String = getService().getMixUserId()

}
