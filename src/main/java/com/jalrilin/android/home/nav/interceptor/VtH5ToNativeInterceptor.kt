package com.jalrilin.android.home.nav.interceptor

import android.content.Context
import android.net.Uri
import android.os.Bundle

import androidx.core.net.toUri

import com.alibaba.fastjson.JSON
import com.alibaba.pictures.cornerstone.impl.nav.h2t.BaseH2TInterceptor
import com.alibaba.pictures.cornerstone.impl.nav.h2t.H2TRuleConfig
import com.alibaba.pictures.cornerstone.proxy.JSONParserProxy
import com.alibaba.pictures.cornerstone.proxy.LogProxy
import com.garsavan.basic.nav.ImsRouter
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.common.nav.interceptor.bean.UrlToSchemaBean
import com.garsavan.common.network.config.NetConfig

/**
 * Sends own-host H5 URLs to native pages, trying cloud rules first and the static routeMap
 * second.
 */
class VtH5ToNativeInterceptor: BaseH2TInterceptor() {
    /**
     * Each check returns early and leaves the rule list unchanged: empty JSON, a null parse
     * result, switchOn not exactly true, or an empty rule list.
     */
    override fun initRules(){
        val urlToSchemaJson = ""
        LogUtils.i(TAG, "buildLocalConfig urlToSchemaJson= $urlToSchemaJson")

        if (urlToSchemaJson.isEmpty()){
            return
        }

        val h5ToNativeBean = JSON.parseObject(urlToSchemaJson, UrlToSchemaBean::class.java) ?: return

        if (h5ToNativeBean.switchOn != true) {
            return
        }

        val rules = h5ToNativeBean.ruleList
        LogUtils.i(TAG, "buildLocalConfig... ruleListJson = $rules")

        if (rules.isNullOrEmpty()) {
            return
        }

        // A failing rule ends the loop, but configs added before it stay in the rules.
        try {
            rules.forEach { rule ->
                val config = H2TRuleConfig.ItemConfig()
                // 按规则填充配置项
                ItemConfigInitializer(rule, 1).invoke(config)
                // The local val rules shadows the inherited property, so this. is needed to add to
                // the class's own list rather than to the parsed list.
                this.rules.add(config)
            }
        } catch (e: Exception) {
            // Only the message is logged, and the exception is swallowed so that initialization
            // goes on.
            LogProxy.instance.error(TAG, "Failed to parse cloud config: " + e.message)
        }
    }

    /**
     * 拦截条件1: uri不能为空
     * 拦截条件2: 仅拦截自有域名下 routeMap 中已配置的路径
     */
    override fun canIntercept(uri: Uri?, extras: Bundle?): Boolean {
        // 开关关闭或uri为空时不拦截
        if (!enabled || uri == null) {
            return false
        }

        // 不透明URI不拦截
        if (uri.isOpaque) {
            return false
        }

        // Lowercased so the case-sensitive comparison in isVtHost can match.
        val uriHost = uri.host.orEmpty().lowercase()
        val uriPath = if (isVtHost(uriHost)) {
            extractPath(uri, uriHost)
        } else {
            null
        }
        // The match must be exact, so a longer path such as /#/shows/12 is not intercepted.
        val shouldBeIntercept = !uriPath.isNullOrEmpty() && routeMap.containsKey(uriPath)

        LogUtils.i(
            TAG,
            (if (shouldBeIntercept) "【拦截】" else "【不拦截】") + " shouldInterceptor uri: $uri"
        )

        return shouldBeIntercept
    }

    override fun doIntercept(
        context: Context?,
        uri: Uri,
        extras: Bundle?,
        requestCode: Int?,
    ): Boolean {
        return try {
            var finalUri = uri

            // When an "url" extra is present, it replaces the intercepted URI for both the rule
            // lookup and static routing.
            val targetUrl = extras?.getString("url")?.let {
                it.toUri()
            }

            if (targetUrl != null) {
                finalUri = targetUrl
            }

            // Rules from the inherited list take priority over the static routeMap.
            val config = findRule(finalUri)
            if (config != null) {
                val configStr = JSONParserProxy.instance.toJsonString(config)

                LogUtils.i(TAG, "【拦截-云端配置】finalUri: ${finalUri}, findMatchConfig-${configStr}")
                // The url extra is removed so that it is not passed on inside the extras given to
                // openRule.
                extras?.remove("url")
                return openRule(context, config, finalUri, extras, requestCode)
            }

            // 未命中云端配置时：按 routeMap 静态映射跳原生
            if (jumpToStaticRoute(finalUri)) {
                LogUtils.i(TAG, "【拦截-Vt静态配置】finalUri: ${finalUri}")
                true
            } else {
                false
            }
        } catch (e: Exception) {
            // Any exception during lookup or routing is logged, and the call reports that it did
            // not handle the navigation.
            LogProxy.instance.error(TAG, e.toString())
            false
        }
    }

    /**
     * 处理未配置云端路由的请求：
     * 1. 仅处理自有域名下的URL
     * 2. 已配置 path 映射的走原生路由
     * 3. 未配置的不拦截
     */
    private fun jumpToStaticRoute(uri: Uri): Boolean {
        // 检查 host 是否为自有域名
        val host = uri.host.orEmpty()
        // The host is lowercased because isVtHost compares case-sensitively; the same lowercased
        // host is the search text for extractPath.
        val lowerCaseHost = host.lowercase()

        val tag = this.tag
        if (!isVtHost(lowerCaseHost)) {
            LogUtils.d(tag, "【不拦截】非vt域名: $lowerCaseHost")
            return false
        }

        // 从 URI 中提取 host 之后的路径
        val path = extractPath(uri, lowerCaseHost) ?: run {
            LogUtils.d(tag, "【不拦截】无法提取路径")
            return false
        }

        // 以 path 作为 routeMap key
        val routeString = routeMap[path]

        // 如果有 routeMap 映射，跳转原生路由
        if (!routeString.isNullOrEmpty()) {
            val schemeUri = "jalrilin://${routeString}".toUri()

            // 构建目标 URI
            val targetUri = schemeUri.buildUpon().apply {
                // 添加原有的查询参数
                uri.queryParameterNames.forEach { key ->
                    val value = uri.getQueryParameter(key)
                    if (value != null) {
                        appendQueryParameter(key, value)
                    }
                }
                // 从 fragment 中提取并合并参数
                val fragment = uri.fragment
                if (!fragment.isNullOrEmpty() && fragment.contains("?")) {
                    val queryPart = fragment.substringAfter("?")
                    if (queryPart.isNotEmpty()) {
                        queryPart.split("&").forEach { param ->
                            val parts = param.split("=", limit = 2)
                            // Pairs without "=", such as a bare flag, are skipped.
                            if (parts.size == 2) {
                                val (key, value) = parts
                                // 避免覆盖已有参数
                                val existingValue = uri.getQueryParameter(key)
                                // A key already in the real query wins, but repeated keys within
                                // the fragment are all appended.
                                if (existingValue == null) {
                                    appendQueryParameter(key, value)
                                }
                            }
                        }
                    }
                }
            }.build()

            LogUtils.i(tag, "【跳转Vt原生】原URL: $uri 目标URI: $targetUri")
            // The router's result becomes the result of doIntercept.
            return ImsRouter.routeUri(targetUri)
        }

        // 未配置 routeMap 的不拦截处理
        LogUtils.d(tag, "【不拦截】未配置Vt路由映射, path: $path")
        return false
    }

    companion object {
        private const val TAG = "VtH5ToNativeInterceptor"

        // 仅当 uri 中 host 之后的路径包含在 routeMap 的 key 中时才拦截
        private val routeMap = mapOf(
            "/#/shows" to "flutter/productDetail",
            "/#/shows/" to "flutter/productDetail",
        )

        private fun extractPath(uri: Uri, host: String): String? {
            val uriString = uri.toString()
            val hostIndex = uriString.indexOf(host, ignoreCase = true)
            if (hostIndex == -1) return null

            val afterHost = uriString.substring(hostIndex + host.length)
            val queryIndex = afterHost.indexOf("?")
            return if (queryIndex != -1) {
                afterHost.substring(0, queryIndex)
            } else {
                afterHost
            }
        }

        /**
         * True when the given host is the host of one of the four environment addresses.
         */
        private fun isVtHost(host: String): Boolean {
            // Every call parses all four built host strings again, and the equality check is
            // case-sensitive, which is why callers pass a lowercased host.
            return Uri.parse(NetConfig.getInstance().buildOnlineHost()).host == host
                    || Uri.parse(NetConfig.getInstance().buildDevHost()).host == host
                    || Uri.parse(NetConfig.getInstance().buildTestHost()).host == host
                    || Uri.parse(NetConfig.getInstance().buildPreHost()).host == host
        }
    }
}
