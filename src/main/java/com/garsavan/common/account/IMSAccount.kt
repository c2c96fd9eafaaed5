/*
 * Keeps the account state of the app in one singleton. The user record lives in a
 * KVPreference-backed property, and loading it also pushes its mixId into the page tracker.
 * isLoggedIn judges that record through an IUserStrategy when one is found, or else by the fields
 * the current app type needs. Listeners sit in a list that notifyLoginState fans callbacks out to,
 * and launchLogin either defers to a navigation strategy or resets the graph's start destination
 * to a login route.
 */
package com.garsavan.common.account

import com.alibaba.pictures.cornerstone.proxy.NavigatorProxy
import com.garsavan.basic.manager.AppStrategyManager
import com.garsavan.basic.manager.IUserStrategy
import com.garsavan.basic.nav.ImsNav
import com.garsavan.basic.nav.RouteOption
import com.garsavan.basic.nav.buildLoginPlatformNav
import com.garsavan.basic.nav.popRoutes
import com.garsavan.basic.nav.withNativeRoute
import com.garsavan.common.listener.ILoginStateChangeListener
import com.garsavan.datas.KVPreference
import com.garsavan.tracker.PageTrackerReportManager

import java.util.ArrayList

/**
 * IMS 用户登录管理类
 */
object IMSAccount {

    // 全局登录状态改变监听
    private val loginListeners = ArrayList<ILoginStateChangeListener>()

    var loggedInFlag = false

    // 客服(csr)信息
    private val csrInfoLazy = lazy { CsrInfo() }

    // 用户信息存储跟踪
    private var _accountInfoStore: UserInfo by KVPreference(
        "IMS_ACCOUNT_INFO",
        UserInfo.createEmpty()
    )

    /**
     * 添加登录监听
     */
    fun addLoginStateListener(listener: ILoginStateChangeListener) {
        // Duplicate registrations are ignored, so a listener gets each callback once.
        if (!loginListeners.contains(listener)) {
            loginListeners.add(listener)
        }
    }

    /**
     * 移除登录监听
     */
    fun removeLoginStateListener(listener: ILoginStateChangeListener) {
        loginListeners.remove(listener)
    }

    /**
     * 通知登录状态：返回的监听把每个回调转给当前所有监听
     */
    fun notifyLoginState(): ILoginStateChangeListener = object : ILoginStateChangeListener {
        // Each callback iterates over a copy of the list, so a listener that removes itself or
        // adds another during the callback does not disturb the loop. A new forwarding object is
        // returned on every call.
        override fun onLoginSuccess() = loginListeners.toList().forEach { it.onLoginSuccess() }

        override fun onLoginFail() = loginListeners.toList().forEach { it.onLoginFail() }

        override fun onLogout() = loginListeners.toList().forEach { it.onLogout() }
    }

    /**
     * 保存登录用户信息
     */
    fun saveUserInfo(userInfo: UserInfo) {
        // Written under the key IMS_ACCOUNT_INFO through the KVPreference delegate; clearAccount
        // writes an empty record the same way.
        _accountInfoStore = userInfo
    }

    /**
     * 加载本地用户信息
     */
    fun loadUserInfo(): UserInfo {
        return _accountInfoStore.let {
            val mixId = it.mixId
            // Only a non-empty mixId is pushed, so an empty record leaves the tracker value as it
            // was; clearAccount resets it to an empty string.
            if (mixId?.isNotEmpty() == true) {
                // 将登录用户id设置为跟踪参数
                PageTrackerReportManager.setGlobalProperty("mixId", mixId)
            }
            it
        }
    }

    /**
     * 移除登录用户信息
     */
    fun clearAccount() {
        saveUserInfo(UserInfo.createEmpty())
        // 清空跟踪参数
        PageTrackerReportManager.setGlobalProperty("mixId", "")
    }

    /**
     * 登录状态检测。
     */
    @JvmStatic
    fun isLoggedIn(): Boolean {
        // 获取基线中的用户登录态策略实现
        val strategy = AppStrategyManager.findStrategy(
            ImsNav.navController?.context,
            IUserStrategy::class.java
        ) as IUserStrategy?
        if (strategy != null) {
            // 每次都需要从基线策略来获取登录态
            return strategy.isLoggedIn(loadUserInfo())
        }

        // 无strategy情况走默认逻辑
        return if (ImsNav.isFlutterApp()) {
            val mixId = loadUserInfo().mixId
            // Each field check reads the record again. For example, mixId "a", nick "b" and no
            // avatar counts as logged in here, but not in the default branch below, which also
            // needs an avatar.
            !mixId.isNullOrEmpty() && !loadUserInfo().nick.isNullOrEmpty()
        } else if (ImsNav.isPartnerApp()) {
            // Partner apps are judged by ssid and uuid instead of mixId and nick.
            !loadUserInfo().ssid.isNullOrEmpty() && !loadUserInfo().uuid.isNullOrEmpty()
        } else {
            !loadUserInfo().mixId.isNullOrEmpty() && !loadUserInfo().nick.isNullOrEmpty()
                    && !loadUserInfo().avatar.isNullOrEmpty()
        }
    }

    /**
     * 获取当前登录用户信息
     */
    fun getCurrentUser(): UserInfo = if (isLoggedIn()) loadUserInfo() else UserInfo.createEmpty()

    /**
     * 获取客服信息
     */
    fun getCsrInfo(): CsrInfo = csrInfoLazy.value

    /**
     * 登录。
     */
    @JvmStatic
    fun launchLogin(liveMode: Boolean = false): Boolean {
        // 获取基线中的自定义页面跳转策略
        val strategy = AppStrategyManager.getNavigationStrategy(ImsNav.navController?.context)
        if (strategy != null) {
            return strategy.navigateToLogin(ImsNav.navController, liveMode)
        }

        // 无strategy情况走默认逻辑
        val currentId = ImsNav.navController?.currentDestination?.route
        // The RouteOption is only passed in the branch where the app package is empty; the other
        // branches ignore liveMode.
        val option = if (liveMode) RouteOption(
            "userLogin",
            true
        ) else null
        // 当前已在登录页时不再跳转
        if (currentId == "userLogin") {
            return false
        }
        return if (ImsNav.isFlutterApp()) {
            // Flutter apps open a platform login route built from "login_entry" and "flutter"
            // instead of a native route, and the result of go is returned.
            NavigatorProxy.instance.createHandler(null)
                .withPath(
                    buildLoginPlatformNav(
                        "login_entry",
                        "flutter",
                    ).build().toString()
                )
                .go(null)
        } else if (ImsNav.isAppPackageEmpty()) {
            // The start destination is switched before the listed routes are popped and userLogin
            // is opened, so login becomes the graph's start.
            ImsNav.navController?.graph?.setStartDestination("userLogin")
            ImsNav.navController?.popRoutes(
                "mainPage",
                "splashPage",
                "debugPage",
                "testPage"
            )
            NavigatorProxy.instance.createHandler(null)
                .withNativeRoute("userLogin", option)
                .go(null)
        } else if (ImsNav.isPartnerApp()) {
            // Same steps as the branch above, with loginContainer as the start route and the
            // partner routes popped; no route option is passed.
            ImsNav.navController?.graph?.setStartDestination("loginContainer")
            ImsNav.navController?.popRoutes(
                "splashPage",
                "homeContainer",
                "check",
                "choosePerform",
                "ruleSet",
                "debugPage",
                "testPage"
            )
            NavigatorProxy.instance.createHandler(null)
                .withNativeRoute("loginContainer", null)
                .go(null)
        } else {
            // Any other app type without a navigation strategy does not navigate and reports
            // false.
            false
        }
    }
}
