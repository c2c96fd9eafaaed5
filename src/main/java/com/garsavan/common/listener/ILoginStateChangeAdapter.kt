/*
 * All three callbacks do nothing, so subclasses override only the events they care about.
 */
package com.garsavan.common.listener

/** A login state listener that overrides only what it needs. */
abstract class ILoginStateChangeAdapter : ILoginStateChangeListener {
    override fun onLoginSuccess() {}

    override fun onLoginFail() {}

    override fun onLogout() {}
}
