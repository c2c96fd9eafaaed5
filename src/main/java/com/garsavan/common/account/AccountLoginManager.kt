/*
 * Answers login queries by reading IMSAccount afresh on each call; a null nick or mix id comes
 * back as an empty string.
 */
package com.garsavan.common.account

import com.alibaba.pictures.cornerstone.protocol.ILoginManager

/**
 * 登录状态服务（LoginManagerProxy 的实现）：读 [IMSAccount] 当前账号
 */
class AccountLoginManager : ILoginManager {
    override fun getUserName(): String = IMSAccount.getCurrentUser().nick.orEmpty()

    override fun isLogin(): Boolean = IMSAccount.isLoggedIn()

    override fun getMixUserId(): String = IMSAccount.getCurrentUser().mixId.orEmpty()
}
