/*
 * Collects a target Uri, extras, a request code and a business type through chained calls, then
 * navigates when go is called. Unless build() was called first, go offers the Uri to the
 * navigator's navigate interceptor and stops if that returns true. Otherwise http and https links
 * go to navigateByPath, host flutter goes to navigateByPageName, and everything else goes to
 * navigateWithAction. Without a Uri or a navigator, go returns false.
 */
package com.garsavan.basic.nav

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import com.alibaba.pictures.cornerstone.impl.nav.NavHelper
import com.alibaba.pictures.cornerstone.protocol.INavigator
import com.alibaba.pictures.cornerstone.protocol.INavigator.ActionBizType
import com.alibaba.pictures.cornerstone.proxy.LogProxy

/**
 * 导航拦截器默认实现，目前导航支持 uri，和 路由 两种方式
 */
open class NavigationHandler(private val navigator: INavigator?) :
    INavigator.INavHandler {
    private var pageUri: Uri? = null
    private var extras: Bundle? = null
    private var requestCode: Int? = null
    private var context: Context? = null
    /**
     * Set only by build(); once set, this handler never reaches the interceptor.
     */
    private var skipInterceptor = false
    private var bizType: ActionBizType? = null

    /**
     * 跳过拦截器处理
     */
    override fun build(): INavigator.INavHandler {
        skipInterceptor = true
        return this
    }

    override fun withAction(actionUrl: String?, bizType: ActionBizType?): INavigator.INavHandler {
        // A null actionUrl becomes an empty string; bizType is kept for navigateWithAction.
        val path = NavHelper.actionPath(actionUrl ?: "", bizType)
        this.bizType = bizType
        return withPath(path)
    }

    /**
     * A null or empty path leaves any earlier Uri in place; parse errors are logged and the
     * handler is still returned.
     */
    override fun withPath(path: String?): INavigator.INavHandler {
        try {
            if (!path.isNullOrEmpty()) {
                pageUri = path.toUri()
            }
        } catch (e: Exception) {
            LogProxy.instance.error("NavigatorHandler", e.toString())
        }
        return this
    }

    override fun withBundle(bundle: Bundle?): INavigator.INavHandler {
        extras = bundle
        return this
    }

    override fun withFlags(flags: Int): INavigator.INavHandler {
        // Not used as intent flags: go puts this value into the extras as a request code.
        requestCode = flags
        return this
    }

    override fun withUri(uri: Uri?): INavigator.INavHandler {
        pageUri = uri
        return this
    }

    override fun go(resultCode: Int?): Boolean {
        val log = LogProxy.instance
        log.debug(
            "NavigatorHandler",
            "--toPage start :: pageUrl=" + pageUri + "--"
        )
        // Without a Uri nothing can be routed, so go fails.
        if (pageUri == null) {
            log.error(
                "NavigatorHandler",
                "toPage fail,this.pageUri==null"
            )
            return false
        }
        log.error(
            "NavigatorHandler",
            "skipInterceptor=$skipInterceptor"
        )
        if (!skipInterceptor) {
            val pageUri = this.pageUri ?: return false
            // Only an explicit true from the interceptor ends go; false or a null navigator falls
            // through to the default routing.
            if (navigator?.navigate(context, pageUri, extras, resultCode) == true) {
                log.error(
                    "NavigatorHandler",
                    "handleInterceptor result = true"
                )
                return true
            }
        }
        // The code rides in the extras under Pic_Nav_Request_Code, and a Bundle is created when
        // none was given.
        if (requestCode != null) {
            extras = if (extras == null) Bundle() else extras
            extras!!.putInt("Pic_Nav_Request_Code", requestCode!!)
        }
        val pageUri = this.pageUri
        return if (pageUri?.scheme == "http" || pageUri?.scheme == "https") {
            val path = pageUri.toString()
            navigator?.navigateByPath(context, path, extras, resultCode) ?: false
        } else {
            if (pageUri?.host == "flutter") {
                var ret = false
                // trim with an empty character set removes nothing, so the page name keeps the
                // path's leading slash, e.g. /search.
                val pageName = pageUri?.path?.trim(*charArrayOf())
                if (navigator == null || pageUri == null || pageName == null) {
                    ret
                } else {
                    // The extras and query parameters are merged, and the merged Bundle is passed
                    // to the page.
                    val bundle = pageUri.toNavBundle(extras)
                    ret = navigator.navigateByPageName(
                        context,
                        pageName,
                        bundle,
                        resultCode
                    )
                    ret
                }
            } else {
                val action = pageUri?.path?.trim(*charArrayOf())
                if (navigator == null || pageUri == null || action == null) false else {
                    val bundle = pageUri.toNavBundle(extras)
                    navigator.navigateWithAction(context, pageUri, action, bizType, bundle, resultCode)
                }
            }
        }
    }

    companion object
}

/**
 * Builds on a copy, so the caller's extras are left unchanged; e.g. extras {id=1} with ?id=2&x=3
 * gives {id="2", x="3"}, since a query value replaces an extra of the same key as a String.
 */
internal fun Uri.toNavBundle(extras: Bundle?): Bundle {
    val bundle = queryParameterNames?.let { paramSet ->
        // the link's query parameters go over the extras handed with it
        val tmp = if (extras != null) Bundle(extras) else Bundle()
        paramSet.forEach { name ->
            LogProxy.instance.debug("NavigatorHandler", "query params:$name")
            tmp.putString(name, getQueryParameter(name))
        }
        tmp
    } ?: extras
    // Returns the merged copy, or else the given extras, or a fresh Bundle, so the result is not
    // null.
    return bundle ?: extras ?: Bundle()
}
