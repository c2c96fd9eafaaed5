/*
 * Decides whether a URL from an H5 page is handled natively. Only URLs with the jalrilin scheme,
 * compared case-insensitively, are passed to ImsRouter. The Boolean result tells the caller
 * whether routing happened, and parse errors are logged and yield false.
 */
package com.jalrilin.android.h5

import android.content.Context
import android.net.Uri
import com.garsavan.basic.nav.ImsRouter
import com.garsavan.basic.utils.blankj.LogUtils
import java.util.Locale

object VtH5Interceptor {
    fun interceptAndHandle(context: Context, url: String): Boolean {
        try {
            val uri = Uri.parse(url)
            LogUtils.i("VtH5Interceptor", "【开始拦截】interceptAndHandle url: " + url)
            if ("jalrilin" == uri.scheme?.lowercase(Locale.ROOT)) {
                return handleNativeRoute(uri)
            }
        } catch (e: Exception) {
            LogUtils.e("VtH5Interceptor", "interceptAndHandle error: " + e.message, e)
        }
        return false
    }

    fun handleNativeRoute(uri: Uri?): Boolean {
        LogUtils.i("VtH5Interceptor", "【拦截-原生路由】uri: " + uri)
        val routed = ImsRouter.routeUri(uri)
        if (routed) {
            LogUtils.i("VtH5Interceptor", "【跳转成功-原生路由】" + uri)
        } else {
            LogUtils.i("VtH5Interceptor", "【跳转失败-原生路由】" + uri)
        }
        return routed
    }
}
