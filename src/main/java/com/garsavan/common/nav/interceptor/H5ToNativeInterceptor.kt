package com.garsavan.common.nav.interceptor

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.alibaba.pictures.cornerstone.impl.nav.h2t.BaseH2TInterceptor
import com.alibaba.pictures.cornerstone.impl.nav.h2t.H2TRuleConfig
import com.alibaba.pictures.cornerstone.proxy.JSONParserProxy
import com.alibaba.pictures.cornerstone.proxy.LogProxy
import com.garsavan.basic.nav.ImsRouter
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.common.nav.interceptor.bean.UrlToSchemaBean
import com.garsavan.common.network.config.NetConfig

import java.util.Locale

class H5ToNativeInterceptor : BaseH2TInterceptor() {

    companion object {
        private const val TAG = "H5ToNativeInterceptor"

        private val routePathMap = mapOf(
            "/#/shows" to "productDetail",
            "/#/shows/" to "productDetail",
            "/#/skuSelect" to "skuSelection",
            "/#/skuSelect/" to "skuSelection",
            "/#/artist" to "artistDetail",
            "/#/artist/" to "artistDetail",
        )

        private fun extractPathAfterHost(uri: Uri, host: String): String? {
            val str = uri.toString()
            val idx = str.indexOf(host, ignoreCase = true)
            if (idx == -1) return null
            val pathStart = idx + host.length
            val queryStart = str.indexOf("?", pathStart)
            return if (queryStart != -1) str.substring(pathStart, queryStart) else str.substring(
                pathStart
            )
        }

        /**
         * Accepts the host when it is the host of one of the four environment addresses.
         */
        private fun isMaiSeatHost(host: String): Boolean {
            // Only the host part of each configured address is compared, by string equality;
            // callers pass a host already lowercased with Locale.ROOT. All four addresses are
            // built and parsed on every call.
            return Uri.parse(NetConfig.getInstance().buildOnlineHost()).host == host ||
                    Uri.parse(NetConfig.getInstance().buildDevHost()).host == host ||
                    Uri.parse(NetConfig.getInstance().buildTestHost()).host == host ||
                    Uri.parse(NetConfig.getInstance().buildPreHost()).host == host
        }
    }

    override fun canIntercept(uri: Uri?, bundle: Bundle?): Boolean {
        if (!enabled) return false
        var result = false
        if (uri == null || uri.isOpaque) return result

        val uriString = uri.toString()
        // For the H5 container route the page URL sits in the bundle's "url". It is only logged
        // here, and result stays false, so this route is never claimed.
        if (uriString.startsWith("hkt://native/H5ContainerFragment")) {
            val urlFromBundle = bundle?.getString("url")?.let { Uri.parse(it) }
            val bundleUrlString = urlFromBundle.toString()
            when {
                bundleUrlString.startsWith("http://") -> {
                }

                bundleUrlString.startsWith("https://") -> {
                }
            }
            LogUtils.i(
                TAG,
                "【不拦截】 shouldInterceptor uri: ${uri} , urlFromBundle: ${urlFromBundle}"
            )
        } else {
            // 判断是否是网页
            when {
                uriString.startsWith("http://") -> {
                }

                uriString.startsWith("https://") -> {
                }
            }

            val currentUrl = uri
            val host = currentUrl.host?.lowercase(Locale.ROOT) ?: ""
            val pathAfterHost =
                if (isMaiSeatHost(host)) extractPathAfterHost(uri, host) else null
            // result is still false at this point, so the outcome is simply whether the path is a
            // routePathMap key.
            result = if (result) {
                result
            } else {
                pathAfterHost != null && routePathMap.containsKey(pathAfterHost)
            }

            LogUtils.i(
                TAG,
                "${if (result) "【拦截】" else "【不拦截】"} shouldInterceptor uri: ${uri}"
            )
        }
        return result
    }

    /**
     * The bundle "url" replaces uri when present. A non-null config from findRule is used first, and the
     * static MaiSeat mapping is tried only when findRule returns null.
     */
    override fun doIntercept(
        activityOrFragment: Context?,
        uri: Uri,
        bundle: Bundle?,
        requestCode: Int?
    ):Boolean{
        var finalUri = uri
        try {
             var urlParam = bundle?.getString("url")?.let { Uri.parse(it) }
            if (null != urlParam)
            {
                finalUri = urlParam
            }

            val itemConfig = findRule(finalUri)

            if (itemConfig != null) {
                // The matched rule is serialized only for the log line.
                val findMatchConfig = JSONParserProxy.instance.toJsonString(itemConfig)
                LogUtils.i(TAG,"【拦截-云端配置】finalUri: ${finalUri}" + ", findMatchConfig-" + findMatchConfig)
                // "url" is removed before openRule, so the bundle passed on no longer carries the
                // page URL that replaced uri.
                bundle?.remove("url")

                // openRule's boolean becomes doIntercept's result. Once a rule is found,
                // routeToMaiSeat is not tried, even if openRule returns false.
                val routeUrl = openRule(activityOrFragment, itemConfig, finalUri, bundle, requestCode)
                return routeUrl
            }else{
                if (routeToMaiSeat(finalUri)) {
                    LogUtils.i(TAG,"【拦截-MaiSeat静态配置】finalUri: ${finalUri}")
                    return true
                }
            }
        } catch (e: Exception) {
            // Any exception from findRule, openRule or routeToMaiSeat is logged, and doIntercept
            // returns false.
            LogProxy.instance.error(TAG, e.toString())
        }
        return false
    }

    /**
     * Repeats canIntercept's host and path checks on the given URI and returns false when either
     * fails. Otherwise the result is whatever ImsRouter.routeUri returns.
     */
    fun routeToMaiSeat(uri: Uri): Boolean{
        val currentUrl = uri
        val host = uri.host?.lowercase(Locale.ROOT) ?: ""
        //判断是否为迈座的域名
        val isMaiSeatHost = isMaiSeatHost(host)
        val tag = this.tag
        if (!isMaiSeatHost) {
            LogUtils.d(tag,"【不拦截】非MaiSeat域名: $host")
            return false
        }
        //解析出 url 中的 path
        val path = extractPathAfterHost(uri, host)
        if (path == null) {
            LogUtils.d(tag,"【不拦截】无法提取路径")
            return false
        }
        //判断这个 path 有没有被配置需要迈座
        val target = routePathMap[path]
        if (!target.isNullOrEmpty()) {
            //映射成功，生成目标Uri
            val builder = Uri.parse("maiseat://$target").buildUpon()
            //迁移参数
            //复制普通查询参数（queryParameter）
            for (name in uri.queryParameterNames) {
                // Real query parameters are copied first, one value per name. getQueryParameter
                // gives the first decoded value, which appendQueryParameter encodes again, so
                // ?a=1&a=2 carries only a=1.
                val value = uri.getQueryParameter(name)
                if (value != null) builder.appendQueryParameter(name, value)
            }
            // 复制 fragment 中 ? 之后的参数
            val fragment = uri.fragment
            if (!fragment.isNullOrEmpty() && fragment.contains("?")) {
                val fragmentQuery = fragment.substringAfter("?")
                if (fragmentQuery.isNotEmpty()) {
                    fragmentQuery.split("&").forEach { pairStr ->
                        val parts = pairStr.split("=", limit = 2)
                        if (parts.size == 2) {
                            val key = parts[0]
                            val value = parts[1]
                            // 如果 query 中没有这个 key，才加
                            if (uri.getQueryParameter(key) == null) {
                                builder.appendQueryParameter(key, value)
                            }
                        }
                    }
                }
            }
            val targetUri = builder.build()
            LogUtils.i(tag,"【跳转MaiSeat原生】原URL: $currentUrl 目标URI: $targetUri")

            return ImsRouter.routeUri(targetUri)
        }else{
            LogUtils.d(tag,"【不拦截】未配置MaiSeat路由映射" + ", path: $path")
            return false
        }

    }

    /**
     * Rules are added to rules only when switchOn is true and ruleList is non-empty. If an item
     * throws, the rules already added stay in rules.
     */
    override fun initRules() {
        // urlToSchemaConfigJson： switchOn : true , ruleList : [ ]
        val urlToSchemaConfigJson = ""
        LogUtils.i(TAG, "buildLocalConfig urlToSchemaJson= $urlToSchemaConfigJson")
        if (urlToSchemaConfigJson.isNotEmpty()) {
            val urlToSchemaConfigBean =
                JSON.parseObject(urlToSchemaConfigJson, UrlToSchemaBean::class.java)
            // Comparing switchOn with true treats a null switchOn as off.
            if (urlToSchemaConfigBean != null && urlToSchemaConfigBean.switchOn == true) {

                val ruleListJson = urlToSchemaConfigBean.ruleList
                LogUtils.i(TAG, "buildLocalConfig... ruleListJson = $ruleListJson")

                if (ruleListJson.isNullOrEmpty()) return
                try {
                    for (i in 0 until ruleListJson.size) {
                        val ruleItem = ruleListJson[i]
                        // Each item maps startUrlRegs to urlRegs, routerUrl to schemaUrl and
                        // endUrlRegs to finalUrlRegs; protocolRegs and replaceParams keep their
                        // names.
                        rules.add(H2TRuleConfig.ItemConfig {
                            urlRegs = ruleItem.startUrlRegs
                            protocolRegs = ruleItem.protocolRegs
                            schemaUrl = ruleItem.routerUrl
                            replaceParams = ruleItem.replaceParams
                            finalUrlRegs = ruleItem.endUrlRegs
                        })
                    }

                } catch (e: Exception) {
                    LogProxy.instance.error(TAG, "Failed to parse cloud config: " + e.message)
                }
            }
        }
    }
}
