/*
 * Turns incoming links into navigation. Notification extras, deep-link intents and in-app Uris are
 * checked against the app's router scheme and handed to dispatchRoute. dispatchRoute sends http
 * and https links through NavigatorProxy as a path, folding any RouteOption into query parameters.
 * Other links go to either the Flutter or the native route handler, with their query parameters
 * copied into a Bundle. The scheme comes from the navigation strategy AppStrategyManager finds,
 * with a fixed default when none matches.
 */
package com.garsavan.basic.nav

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.alibaba.pictures.cornerstone.proxy.NavigatorProxy
import com.garsavan.basic.manager.AppStrategyManager
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.basic.utils.blankj.Utils
import java.util.Locale

object ImsRouter {

    const val TAG = "ImsRouter"

    /**
     * 处理 Intent：支持 FCM 推送通知
     */
    fun handleIntent(intent: Intent?) {
        if (intent != null) {
            // The actionUrl extra wins over the intent's data; once it passes the scheme check,
            // the data Uri is not read.
            val actionUrl = intent.extras?.getString("actionUrl")
            // the same scheme check as a deep link: only the app's own routes are followed
            if (!actionUrl.isNullOrEmpty() && isNativeScheme(actionUrl.toUri())) {
                // 通知栏点击时处理
                Log.d(TAG, "FcmPush notification clicked, actionUrl: $actionUrl")
                dispatchRoute(uri = actionUrl.toUri(), routeOption = null)
                return
            }
        }
        if (intent != null) {
            // An intent with neither a usable actionUrl nor data ends here.
            val uri = intent.data ?: return
            // 确认是支持的路由架构
            if (!isNativeScheme(uri)) {
                return
            }

            Log.e(TAG, "handleDeepLink $uri")

            dispatchRoute(uri = uri, routeOption = null)
        }
    }

    /**
     * 处理路由并进行跳转
     *
     * @param uri          要跳转的Uri
     */
    fun routeUri(uri: Uri?): Boolean {
        // Returns false for a null Uri or a foreign scheme, and true once the link is dispatched
        // or the strategy has handled a pay result.
        if (!isNativeScheme(uri)) {
            return false
        }
        val protocol = uri?.scheme?.lowercase(Locale.ROOT)
        if (!protocol.isNullOrEmpty()) {
            // Only the payResult host gets a RouteOption; any other host, or no host, is
            // dispatched with none.
            val action = uri?.host?.let {
                when (it) {
                    /**
                     * 定制化业务 ----> 走定制化路由业务处理
                     */
                    "payResult" -> {
                        // Skip normal navigation when the strategy dispatches the pay result event itself
                        val partnerStrategy = AppStrategyManager.getNavigationStrategy(Utils.getApp())
                        // A true result means the strategy consumed the event, so no page is
                        // opened.
                        if (partnerStrategy?.dispatchPayResultEvent() == true) {
                            return true
                        }
                        // Otherwise use the default navigation
                        RouteOption("H5ContainerFragment", true)
                    }

                    else -> null
                }
            }

            // 根据uri获取并处理路由业务
            dispatchRoute(uri = uri, routeOption = action)
            return true
        }
        return false
    }

    /**
     * 判断是支持的路由架构
     */
    private fun isNativeScheme(uri: Uri?): Boolean {
        if (uri == null) return false

        // The Application serves as the Context for the strategy lookup.
        val packageName = Utils.getApp()
        // Without a matching strategy, or when it gives no scheme, the default maiseat is used.
        val nativeScheme =
            AppStrategyManager.getNavigationStrategy(packageName)?.nativeRouterScheme
                ?: "maiseat"

        // The comparison ignores case and also accepts a dotted suffix; with maiseat, MaiSeat and
        // maiseat.dev pass, while maiseatx fails.
        return uri.scheme?.lowercase(Locale.ROOT)?.let {
            it == nativeScheme.lowercase(Locale.ROOT) ||
                    it.startsWith("${nativeScheme.lowercase(Locale.ROOT)}.")
        } ?: false
    }

    /**
     * Each key keeps only its first value as a String; e.g. ?id=7&id=8 gives id=7.
     */
    fun parseUriParams(uri: Uri): Bundle {
        val bundle = bundleOf()
        uri.queryParameterNames.forEach { eachKey ->
            uri.getQueryParameter(eachKey)?.let { eachValue ->
                bundle.putString(eachKey, eachValue)
            }
        }
        LogUtils.log(3, TAG, "parseUriParams: uri=$uri, params=$bundle")
        return bundle
    }

    /**
     * uri 进行路由跳转处理
     *
     * @param uri          要处理的uri
     * @param routeOption  路由选项，定制化业务需要自定义路由行为
     */
    fun dispatchRoute(uri: Uri?, routeOption: RouteOption?) {
        // A null Uri is logged and dropped.
        if (uri == null) {
            LogUtils.log(5, TAG, "toRouterUri: uri is null")
            return
        }
        val protocol = uri.scheme?.lowercase(Locale.ROOT)
        if (protocol == "http" || protocol == "https") {
            // url 路由跳转
            val finalUrl = if (routeOption == null) {
                uri.toString()
            } else {
                // popUpToRoute is appended only when non-empty, but popUpView, inclusive and
                // pageIndex are always appended, each as its toString().
                val builder = uri.buildUpon()
                routeOption.popUpToRoute?.also {
                    if (it.isNotEmpty())
                        builder.appendQueryParameter(
                            "popUpToRoute",
                            it
                        )
                }
                builder.appendQueryParameter(
                    "popUpView",
                    routeOption.popUpView.toString()
                )
                builder.appendQueryParameter(
                    "inclusive",
                    routeOption.inclusive.toString()
                )
                builder.appendQueryParameter(
                    "pageIndex",
                    routeOption.pageIndex.toString()
                )
                builder.build().toString()
            }
            // The whole web URL goes to the handler as a path; go's boolean result is not used
            // here.
            NavigatorProxy.instance
                .createHandler(null)
                .withPath(finalUrl)
                .go(null)
            LogUtils.log(3, TAG, "url 路由跳转: originalUri=$uri, finalUrl=$finalUrl, routeOption=$routeOption")
        } else {
            // 通用路由跳转

            // 检查是否需要使用 Flutter 路由逻辑
            val shouldUseFlutter = uri.host?.lowercase(Locale.ROOT) == "flutter" ||
                    (try {
                        // Flutter is chosen when the host is flutter in any case, when it is one
                        // of the names below exactly as written (the match is case-sensitive), or
                        // when the running package equals the one checked below and the host is
                        // not native.
                        val host = uri.host
                        if (host != null) {
                            setOf(
                                "userCenter", "search", "artistDetail", "skuSelection",
                                "login_entry", "ticketSiteBottomSheet", "orderDetail", "purchasingNotice", "cashier",
                                "payResult", "language_currency"
                            ).contains(host)
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        LogUtils.e("MaiSeatCommonConstant", "Failed to parse URL: $uri", e)
                        false
                    }) ||
                    run {
                        // With no main NavController this is null, so this last condition is
                        // false.
                        val packageName =
                            ImsNav.navController?.context?.packageName
                        TextUtils.equals(
                            packageName,
                            "com.jalrilin.seller"
                        ) && uri.host?.lowercase(Locale.ROOT) != "native"
                    }

            if (shouldUseFlutter) {
                // Flutter 路由逻辑
                val path = if (uri.host?.lowercase(Locale.ROOT) ==
                    "flutter")
                    uri.path
                else
                    uri.host
                val params = parseUriParams(uri)
                // A null path skips navigation, and the log then shows result=null.
                val result = path?.let {
                    NavigatorProxy.instance
                        .createHandler(null)
                        .withFlutterRoute(path, routeOption)
                        .withBundle(params)
                        .go(null)
                }
                LogUtils.log(3, TAG, "$uri, routeOption=$routeOption, path=$path, params=$params, result=$result")
            } else {
                // 原生路由逻辑
                val path = if (uri.host?.lowercase(Locale.ROOT) ==
                    "native")
                    uri.path
                else
                    uri.host
                val params = parseUriParams(uri)
                val result = path?.let {
                    NavigatorProxy.instance
                        .createHandler(null)
                        .withNativeRoute(path, routeOption)
                        .withBundle(params)
                        .go(null)
                }
                LogUtils.log(3, TAG, "$uri, routeOption=$routeOption, path=$path, params=$params, result=$result")
            }
        }
    }

}
