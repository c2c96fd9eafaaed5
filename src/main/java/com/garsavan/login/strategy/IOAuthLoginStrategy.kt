package com.garsavan.login.strategy

import androidx.fragment.app.FragmentActivity

/**
 * 登录策略接口
 */
interface IOAuthLoginStrategy {
    /**
     * 初始化登录策略
     */
    fun initialize(activity: FragmentActivity)

    /**
     * 启动登录流程
     */
    fun signIn(activity: FragmentActivity, callback: OAuthLoginCallback)
}
