/*
 * Resolves the customer service chat URL in two ways. The companion lookup reads the cached site
 * config JSON from shared preferences and picks the entry for a language code. It falls back to
 * one fixed default URL on any miss or error, so it never returns null. The suspend method
 * requires a logged-in account and fetches a token with a GET request on the IO dispatcher. It
 * then appends the token to the companion lookup's URL, and every failure on that path ends in
 * null.
 */
package com.garsavan.common.config

import com.alibaba.fastjson.JSON
import com.alibaba.pictures.dolores.Dolores
import com.garsavan.basic.language.LanguageUtil
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.basic.utils.blankj.SPUtils
import com.garsavan.common.account.IMSAccount
import com.garsavan.network.DoloresBasicRequest
import com.garsavan.network.DoloresRequestConfig
import com.garsavan.network.DoloresResponseFailException
import com.garsavan.network.awaitOriginResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SiteConfigManager {

    /**
     * 获取客服 token 请求
     */
    class CustomerServiceTokenRequest : DoloresBasicRequest<JSONObject>() {
        /**
         * 来源
         */
        @JvmField
        var source: String? = null

        override fun getApiPath(): String {
            return "lydass/user/token"
        }
    }

    /**
     * 异步获取客服链接数据 (带token)
     * 
     * @return 返回包含 token 的最终客服链接，失败返回 null
     */
    suspend fun getCustomerServiceUrlAsync(): String? {
        // 未登录，触发跳转登录页并返回空（不抛异常以避免崩溃）
        if (!IMSAccount.isLoggedIn()) {
            // Login is started as a side effect, so callers must treat null as "not available yet"
            // rather than as an error to report.
            IMSAccount.launchLogin(false)
            return null
        }

        return try {
            // 构建请求
            val request = CustomerServiceTokenRequest().apply {
                source = "project"
            }

            // The request runs on the IO dispatcher and its result is cast to a nullable
            // JSONObject. A result of another type throws, which the generic catch turns into
            // null.
            val response = withContext(Dispatchers.IO) {
                Dolores.with(request)
                    .setRequestConfig(
                        DoloresRequestConfig().apply {
                            isGet = true
                        }
                    )
                    .awaitOriginResult() as JSONObject?
            }

            // 处理响应，使用 JSONObject 处理
            if (response != null) {
                // 解析 data.token
                val dataObj = response.optJSONObject("data")
                // optString yields an empty string when token is absent, and dataObj is null when
                // data is missing. Both cases fall into the empty-token branch.
                val token = dataObj?.optString("token")
                if (!token.isNullOrEmpty()) {
                    // 在原有 URL 基础上拼接 token 参数
                    val originalUrl = getCustomerServiceUrl(null)
                    // The base URL may already carry a query. For a URL ending in ?lang=en the
                    // result ends in ?lang=en&token=abc; otherwise ?token=abc is appended. The
                    // default URL has a query, so it takes &.
                    val separator = if (originalUrl.contains("?")) "&" else "?"
                    val finalUrl = "$originalUrl${separator}token=$token"
                    android.util.Log.d("SiteConfigManager", "获取客服 token 成功，URL: $originalUrl")
                    finalUrl
                } else {
                    android.util.Log.w("SiteConfigManager", "token 为空")
                    null
                }
            } else {
                android.util.Log.w("SiteConfigManager", "响应为空")
                null
            }
        } catch (e: DoloresResponseFailException) {
            // 业务异常，提示错误信息并返回 null
            try {
                com.garsavan.biz.uikit.util.ToastUtil.showError(e.bizReturnMessage)
            } catch (e2: Exception) {
                android.util.Log.e("SiteConfigManager", "显示错误提示失败: ${e2.message}")
            }
            // A failing toast is only logged, so business failures still return null.
            null
        } catch (e: Exception) {
            // 调用方被取消时向上传递，不当作失败
            if (e is kotlinx.coroutines.CancellationException) throw e
            // 其他异常，返回 null
            android.util.Log.e("SiteConfigManager", "请求 token 异常: ${e.message}")
            null
        }
    }
    companion object {

        /**
         * 获取客服链接数据
         * 
         * 直接从缓存的站点配置信息中解析，不发起请求
         * 根据当前语言返回对应的客服链接
         * 
         * @param languageCode 语言代码，如果为null则使用当前语言
         * @return 返回指定语言的客服链接URL，如果未找到则返回默认链接
         */
        @JvmStatic
        fun getCustomerServiceUrl(languageCode: String? = null): String {
            return try {
                // A missing key yields the empty default, which is handled below as an
                // unconfigured site.
                val cachedConfig = SPUtils.getInstance("site_config")
                    .getString("key_site_config", "")

                if (cachedConfig.isEmpty()) {
                    LogUtils.w("SiteConfigManager", "站点配置为空，返回默认客服链接")
                    return "https://fusioncx.lydaas.com/chat-scsp/index.html?instanceId=YOUR_INSTANCE_ID&xsp_tenantid=YOUR_TENANT_ID&terminalType=1&preview=1&lang=en_US"
                }

                val configJson = JSON.parseObject(cachedConfig)
                val customerServiceJson = configJson.getJSONObject("customerService")

                // An absent or empty customerService object also falls back to the default URL.
                if (customerServiceJson == null || customerServiceJson.isEmpty()) {
                    LogUtils.w("SiteConfigManager", "客服链接配置为空，返回默认客服链接")
                    return "https://fusioncx.lydaas.com/chat-scsp/index.html?instanceId=YOUR_INSTANCE_ID&xsp_tenantid=YOUR_TENANT_ID&terminalType=1&preview=1&lang=en_US"
                }

                // 获取当前语言代码，如果未传入则使用当前语言
                val currentLanguageCode = languageCode ?: LanguageUtil.getCurrentLanguage().code

                // 直接从JSONObject中获取对应语言的URL
                val url = customerServiceJson.getString(currentLanguageCode)
                // Example: with customerService {en: u1, zh: u2}, code fr makes getString return
                // null, so the default URL is returned. With code zh the result is u2.
                if (url.isNullOrEmpty()) {
                    LogUtils.w("SiteConfigManager", "未找到语言 $currentLanguageCode 对应的客服链接，返回默认链接")
                    return "https://fusioncx.lydaas.com/chat-scsp/index.html?instanceId=YOUR_INSTANCE_ID&xsp_tenantid=YOUR_TENANT_ID&terminalType=1&preview=1&lang=en_US"
                }

                LogUtils.d("SiteConfigManager", "获取客服链接成功: languageCode=$currentLanguageCode, url=$url")
                url
            } catch (e: Exception) {
                // Any parse or lookup exception, such as malformed cached JSON, yields the same
                // default URL, so callers never see an exception.
                LogUtils.e("SiteConfigManager", "获取客服链接失败: ${e.message}，返回默认链接")
                "https://fusioncx.lydaas.com/chat-scsp/index.html?instanceId=YOUR_INSTANCE_ID&xsp_tenantid=YOUR_TENANT_ID&terminalType=1&preview=1&lang=en_US"
            }
        }
    }
}
