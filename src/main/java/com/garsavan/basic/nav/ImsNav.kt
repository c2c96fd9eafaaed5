/*
 * Keeps process-wide navigation state: the main NavController and FragmentManager set at startup,
 * a lazily made stack of native page records, and package-name checks for the running app. The
 * checks read the controller's context, so they depend on initMainNavController having run.
 * navigateToMainPage resets the graph's start destination, then routes there through
 * NavigatorProxy.
 */
package com.garsavan.basic.nav

import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.alibaba.pictures.cornerstone.proxy.NavigatorProxy
import java.util.Stack

object ImsNav {
    var navigationCallback: ((Any?) -> Unit)? = null

    var navController: NavController? = null

    var fragmentManager: FragmentManager? = null

    /**
     * 没有 H5 策略时，是否由容器把语言、货币写入网页
     */
    var isH5LanguageSyncEnabled = true

    fun initMainNavController(controller: NavController) {
        navController = controller
    }

    fun initMainFragmentManager(manager: FragmentManager) {
        fragmentManager = manager
    }

    /**
     * Created on the first getRouteStack call; every caller then shares the same Stack.
     */
    private val routeStack = lazy {
        Stack<PageInfo>()
    }

    /**
     * 原生路由栈，用来记录原生路由信息
     */
    fun getRouteStack() = routeStack.value

    /**
     * Without a controller the package name is null, and TextUtils.equals of null with a string is
     * false.
     */
    fun isAppPackageEmpty() = navController?.context?.packageName.let {
        TextUtils.equals(
            it,
            ""
        )
    }

    fun isMaiseatApp() = navController?.context?.packageName.let {
        TextUtils.equals(
            it,
            "com.damai.maiseat.android"
        )
    }

    fun isPartnerApp() = navController?.context?.packageName.let {
        TextUtils.equals(
            it,
            "com.maiseat.partner"
        )
    }

    fun isFlutterApp() = navController?.context?.packageName.let {
        TextUtils.equals(
            it,
            "com.jalrilin.android"
        )
    }

    /**
     * The graph start and the route sent through NavigatorProxy both use the mainPage name.
     */
    fun navigateToMainPage() {
        // 更改Main的起始页面
        this.navController?.apply {
            this.graph.setStartDestination("mainPage")
        }
        val router = "mainPage"
        NavigatorProxy.instance.createHandler(null).withNativeRoute(router, null).go(null)
    }
}
