/*
 * Builds a NavigatorImpl with a fixed chain of interceptors, installs it as NavigatorProxy.service
 * and clears NavigatorProxy.serviceProvider; CornerstoneStartUp is listed as the dependency.
 */
package com.jalrilin.android.startup

import android.content.Context
import com.alibaba.pictures.cornerstone.proxy.NavigatorProxy
import com.garsavan.basic.nav.NavigatorImpl
import com.garsavan.basic.startup.AndroidStartup
import com.garsavan.common.nav.interceptor.BlockAllowListInterceptor
import com.garsavan.common.nav.interceptor.H5ToNativeInterceptor
import com.garsavan.common.nav.interceptor.OpenOutsideInterceptor
import com.jalrilin.android.home.nav.interceptor.VtH5ToNativeInterceptor

class RouterStartUp : AndroidStartup<Any?>() {
    override fun dependencies() = mutableListOf(CornerstoneStartUp::class.java)

    override fun create(context: Context): Any {
        initRouter(context)
        return "RouterStartUp"
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    fun initRouter(context: Context) {
        // App-specific interceptors are added first: VtH5ToNativeInterceptor goes in before
        // BlockAllowListInterceptor, H5ToNativeInterceptor and OpenOutsideInterceptor. Entries
        // added to this list therefore stay earlier in add order than those three.
        val interceptors = listOf(VtH5ToNativeInterceptor())
        val navigatorImpl = NavigatorImpl()
        if (interceptors != null) {
            for (interceptor in interceptors) {
                navigatorImpl.addInterceptor(interceptor)
            }
        }
        navigatorImpl.addInterceptor(BlockAllowListInterceptor())
        navigatorImpl.addInterceptor(H5ToNativeInterceptor())
        navigatorImpl.addInterceptor(OpenOutsideInterceptor())
        NavigatorProxy.service = navigatorImpl
        // serviceProvider is set to null after service is assigned, so this method leaves only the
        // NavigatorImpl built here on NavigatorProxy.
        NavigatorProxy.serviceProvider = null
    }
}
