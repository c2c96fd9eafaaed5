/*
 * Lets a page ask native code to sign its requests: the page calls dealParams with a JSON request
 * description, runDealParams parses it and computes security factors when the network proxy is in
 * native-sign mode, then replies by calling the page's receiveSignData with the request id and
 * signature map. Construction registers the object on the WebView it replies to.
 */
package com.garsavan.common.h5windvane.jsinterface

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import com.alibaba.pictures.dolores.DoloresBusiness
import com.garsavan.basic.extensions.toJson
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.basic.utils.blankj.ThreadUtils
import com.garsavan.common.h5windvane.netproxy.HKTH5NetworkProxy
import com.garsavan.common.network.config.NetConfig
import com.garsavan.common.security.SecurityGuardComUtils

@Keep
class HKTRequestInspectorJavaScriptInterface(private val webView: WebView?) {

    companion object {
        @JvmStatic
        fun inspectRequest(params: String?, inspector: HKTRequestInspectorJavaScriptInterface?) {
            // A null argument makes this a no-op, so the page gets no reply at all.
            if (params != null && inspector != null) runDealParams(params, inspector)
        }

        private fun runDealParams(params: String, webViewOptimizerJavaScriptInterface: HKTRequestInspectorJavaScriptInterface) {
            // Unparseable JSON or a missing converter leaves data null; a reply is still sent,
            // with a null requestId.
            val data: RequestInspection? = try {
                DoloresBusiness.jsonConverter?.parseJson(params, RequestInspection::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // 生成签名
            val requestId = data?.requestId
            val url = data?.url
            val method = data?.method
            // Outside native-sign mode the reply's data is null; for URLs not under the default
            // base URL it is an empty JSON object, so only base-URL requests get real factors.
            val sign: String? = if (HKTH5NetworkProxy.proxyType == HKTH5NetworkProxy.ProxyType.NativeSign) {
                val oldBasicUrl = NetConfig.getDefaultConfig().buildBasicUrl()
                if (data == null || url == null || url.startsWith(oldBasicUrl)) {
                    val securityMap: MutableMap<String, String> = try {
                        // Only GET and POST are signed, GET with an empty body; any other method
                        // yields an empty map, which still gains the environment entry below.
                        when (method) {
                            "GET" -> {
                                SecurityGuardComUtils.getSecurityFactorsImpl(url!!, "", method, false).toMutableMap()
                            }
                            "POST" -> {
                                SecurityGuardComUtils.getSecurityFactorsImpl(url!!, data?.data!!, method, false).toMutableMap()
                            }
                            else -> {
                                mutableMapOf()
                            }
                        }
                    } catch (e: Exception) {
                        LogUtils.e("HKTRequestInspector", "signing the page's request failed: ${e.message}", e)
                        mutableMapOf()
                    }
                    // add env
                    securityMap["x-bx-env"] = "web"
                    // A failed signing falls back to an empty map, so in this branch the page
                    // always gets at least the x-bx-env entry.
                    securityMap.toJson()
                } else {
                    "{}"
                }
            } else {
                null
            }

            // 结构化返回
            val result = mutableMapOf<String, String?>(
                "requestId" to requestId,
                "data" to sign
            )

            LogUtils.d("TEST WEB ", data.toString())
            // 返回签名至web
            webViewOptimizerJavaScriptInterface.webView
                ?.evaluateJavascript("javascript:receiveSignData(${result.toJson()})", null)
        }
    }

    /**
     * The page reaches this object as HKTRequestInspector; with a null WebView nothing is
     * registered and replies are dropped.
     */
    init {
        if (webView != null) {
            webView.addJavascriptInterface(this, "HKTRequestInspector")
        }
    }


    @JavascriptInterface
    fun dealParams(params: String) {
        // The work is handed to ThreadUtils.a rather than run directly on the thread that invoked
        // this bridge method.
        ThreadUtils.a(Runnable {
            runDealParams(
                params, this
            )
        })
    }

    @Keep
    data class RequestInspection(
        val requestId: String?,
        val url: String?,
        val method: String?,
        val data: String?
    )
}
