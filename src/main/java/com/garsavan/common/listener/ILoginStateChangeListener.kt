/*
 * Splits login changes into three callbacks, one per outcome.
 */
package com.garsavan.common.listener

/** Told when the user logs in, fails to, or logs out (see IMSAccount.notifyLoginState). */
interface ILoginStateChangeListener {
    fun onLoginSuccess()

    fun onLoginFail()

    fun onLogout()
}
