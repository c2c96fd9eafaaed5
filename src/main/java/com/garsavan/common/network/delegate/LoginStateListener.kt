/*
 * Every callback unregisters this listener, so it reacts to the first login outcome of any kind
 * and then hears nothing further.
 */
package com.garsavan.common.network.delegate

import com.garsavan.common.account.IMSAccount
import com.garsavan.common.listener.ILoginStateChangeListener

/** Added by [LoginDelegate] when a request starts a login; it stops listening once that login ends. */
class LoginStateListener(private val delegate: LoginDelegate) : ILoginStateChangeListener {
    override fun onLoginSuccess() = IMSAccount.removeLoginStateListener(this)

    override fun onLoginFail() = IMSAccount.removeLoginStateListener(this)

    override fun onLogout() = IMSAccount.removeLoginStateListener(this)
}
