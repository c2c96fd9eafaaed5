/*
 * Decides login state. A user counts as logged in only when the given or loaded account is a
 * UserInfo whose mixId and nick are both non-empty; null or any other type gives false.
 */
package com.jalrilin.android.strategy

import com.google.auto.service.AutoService
import com.garsavan.basic.manager.IAppIdentity
import com.garsavan.basic.manager.IUserStrategy
import com.garsavan.common.account.IMSAccount
import com.garsavan.common.account.UserInfo

/**
 * 用户策略
 */
@AutoService(IUserStrategy::class)
class VTUserStrategy : IUserStrategy {
    /**
     * A new VTAppIdentity is built on every call.
     */
    override fun getAppIdentity(): IAppIdentity {
        return VTAppIdentity()
    }

    override fun isLoggedIn(accountInfo: Any?): Boolean {
        if (accountInfo is UserInfo) {
            return !accountInfo.mixId.isNullOrEmpty() && !accountInfo.nick.isNullOrEmpty()
        }
        return false
    }

    override fun isLoggedIn(): Boolean {
        return isLoggedIn(IMSAccount.loadUserInfo())
    }
}
