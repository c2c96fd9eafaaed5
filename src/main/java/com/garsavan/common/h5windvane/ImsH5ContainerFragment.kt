/*
 * Hosts an H5 page in a WebView and wires the page to the app's account, token, language and
 * network layers. The view is created once and cached, then wrapped in a bottom safe-area layout,
 * and the page is loaded only on the first onViewCreated. onPageStarted seeds localStorage for
 * pages under the H5 base URL: a pending entry, the network proxy script, the account sid and
 * language/currency data. It then reads the token back. interceptRequest replays GET and POST
 * calls to the API base through the native network with security headers. A countdown timer
 * refreshes the CSR token shortly before it expires and is cancelled with the view.
 */
package com.garsavan.common.h5windvane

import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import anet.channel.request.ByteArrayEntry
import anetwork.channel.degrade.DegradableNetwork
import anetwork.channel.entity.RequestImpl
import com.jalrilin.android.dispatch.ViewClickRouter
import com.alibaba.pictures.dolores.DoloresBusiness
import com.garsavan.basic.currency.CurrencyUtil
import com.garsavan.basic.extensions.toJson
import com.garsavan.basic.language.LanguageUtil
import com.garsavan.basic.manager.AppStrategyManager
import com.garsavan.basic.manager.IH5Strategy
import com.garsavan.basic.nav.Graph
import com.garsavan.basic.nav.ImsNav
import com.garsavan.basic.nav.PageInfo
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.common.account.IMSAccount
import com.garsavan.common.h5windvane.bean.H5CsrInfoBean
import com.garsavan.common.h5windvane.inject.HKTInjectUtils
import com.garsavan.common.h5windvane.inject.data.HKTLocalStorageDataStore
import com.garsavan.common.h5windvane.jsinterface.HKTRequestInspectorJavaScriptInterface
import com.garsavan.common.h5windvane.netproxy.HKTH5NetworkProxy
import com.garsavan.common.network.config.NetConfig
import com.garsavan.common.network.requestAndHandleCsrToken
import com.garsavan.common.security.SecurityGuardComUtils
import com.garsavan.datas.trace.ExploreEventManager
import com.garsavan.uikit.ui.widget.SafeAreaFrameLayout
import com.garsavan.web.h5container.H5ContainerFragment
import com.garsavan.web.h5container.webclient.WebViewRequest
import com.galvemex.android.h5container.config.GalveMexUrlChecker
import java.io.ByteArrayInputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

@Graph("H5ContainerFragment")
class ImsH5ContainerFragment : H5ContainerFragment() {

    /**
     * Replaced on every checkAndRefreshToken call and cancelled in onDestroyView, so at most one
     * countdown is live per view.
     */
    private var refreshTimer: CountDownTimer? = null
    /**
     * Kept so super.createView and the title-bar listener run once, even when the fragment's view
     * is rebuilt.
     */
    private var cachedView: View? = null
    private var url: String? = null
    private var pageInfo: PageInfo? = null
    /**
     * Guards the one-time JS object registration and URL load, because onViewCreated runs again
     * whenever the view is recreated while this instance survives.
     */
    private var webInitialized = false

    companion object {
        const val DEFAULT_FLAG = 0

        // 本地保存csrInfo
        @JvmStatic
        fun updateCrsTokenInLocalStorage(fragment: ImsH5ContainerFragment, bean: H5CsrInfoBean) {
            LogUtils.d("H5ContainerFragment", "updateCrsTokenInLocalStorageIfNeed localStorage save value")
            // Writes under the same __STORAGE__ key that checkAndRefreshToken and onPageStarted
            // read back through TokenValueCallback.
            HKTInjectUtils.setLocalStorage(fragment.webView, "__STORAGE__", bean.toJson())
        }

    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        if(cachedView == null){
            cachedView = super.createView(inflater, parent)
            // Attached only while building the cached view, so later calls do not stack listeners.
            titleBar.setLeftButtonListener(
                ViewClickRouter(
                    this@ImsH5ContainerFragment,
                    12
                )
            )
        }
        // Later calls return the same instance built on the first call.
        return cachedView!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("url")
        // A PageInfo exists only when a url argument was passed. It is pushed here and removed in
        // onDestroy, so the route stack tracks the fragment's lifetime, not its view's.
        pageInfo = url?.let {
            PageInfo("h5_$url", "$tag").apply {
                ImsNav.getRouteStack().add(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reported on every view creation, using the same "h5_" plus url key as the PageInfo.
        url?.let {
            ExploreEventManager.notifyPageAccess(
                "h5_$it",
                this.javaClass.simpleName,
                emptyMap<String, Any?>()
            )
        }
        val coverView = SafeAreaFrameLayout(requireContext(), null)
        // The super view is detached from any parent it came with and reparented into the wrapper,
        // because a view cannot have two parents. If super returns null, an empty wrapper is still
        // returned.
        super.onCreateView(inflater, container, savedInstanceState)?.let { realView ->
            realView.parent.let {
                (it as? ViewGroup)
            }.apply {
                this?.removeView(realView)
                coverView.setBottomSafe(true)
                coverView.addView(realView)
            }
        }
        return coverView
    }

    override fun onDestroy() {
        super.onDestroy()
        pageInfo?.let { ImsNav.getRouteStack().remove(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops onFinish from launching a refresh after the view is gone; onViewCreated schedules
        // a new timer.
        refreshTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the webInitialized check, so every recreated view restarts the refresh
        // countdown.
        checkAndRefreshToken()

        if (webInitialized) return
        webInitialized = true

        HKTRequestInspectorJavaScriptInterface(webView)

        // Shadows the url property so the safe-check rewrite below does not change the stored
        // value.
        var url = arguments?.getString("url")
        webView?.addJsObject("fragment", this)
        webView?.addJsObject("NavigationBarProvider", this)
        webView?.addJsObject("KeyboardHookProvider", this)
        setupWebView()
        if (!url.isNullOrEmpty()) {
            // 根据设置是否使用封装的安全检测逻辑
            val isFromQr = arguments?.getString("fromQr", null)
            // fromQr may arrive as the string "true" or as a boolean; either one enables the
            // safe-check URL rewrite.
            val isTm = if (isFromQr == "true") {
                true
            } else {
                arguments?.getBoolean("fromQr", false) == true
            }
            if (isTm) {
                url = GalveMexUrlChecker.prepareSafeCheckUrl(url, true)
            }
            webView?.loadUrl(url!!)
        }

        val source = HKTH5NetworkProxy.scriptSource
        // interceptRequest returns null unless the proxy type is NativeRequest, and onPageStarted
        // skips script injection when it is None.
        HKTH5NetworkProxy.proxyType = HKTH5NetworkProxy.ProxyType.NativeRequest
    }

    //定时刷新token
    private fun checkAndRefreshToken() {
        // Applies a two-minute margin before expiry. If expireTime is 25 minutes away, left is 23
        // minutes and the interval is 10 minutes. The interval only paces the empty onTick, so
        // onFinish fires after left in every case. A left of zero or less finishes at once.
        val left =
            IMSAccount.getCsrInfo().expireTime - TimeUnit.MINUTES.toMillis(2) - System.currentTimeMillis()
        val interval = when {
            left > TimeUnit.MINUTES.toMillis(20) -> TimeUnit.MINUTES.toMillis(10)
            left > TimeUnit.MINUTES.toMillis(10) -> TimeUnit.MINUTES.toMillis(5)
            left > TimeUnit.MINUTES.toMillis(3) -> TimeUnit.MINUTES.toMillis(1)
            else -> 1000L
        }
        refreshTimer?.cancel()
        refreshTimer = object : CountDownTimer(left, interval) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // Runs in lifecycleScope so the refresh is tied to the fragment lifecycle. After
                // requestAndHandleCsrToken, __STORAGE__ is read back for TokenValueCallback to
                // check.
                lifecycleScope.launch {
                    //调用接口更新token
                    requestAndHandleCsrToken()

                    //更新完token检查一遍
                    webView?.evaluateJavascript(
                        "localStorage.getItem('__STORAGE__');",
                        TokenValueCallback(
                            this@ImsH5ContainerFragment,
                            1
                        )
                    )
                }
            }
        }.start()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        LogUtils.d("H5ContainerFragment", "H5Fragment onPageFinished url=$url")
    }

    override fun onPageStarted(url: String?) {
        LogUtils.d("H5ContainerFragment", "H5Fragment onPageStarted url=$url")
        // Captured once so every localStorage write below targets the same WebView instance.
        val webView = this.webView

        // 写入待保存的localStorage数据
        HKTLocalStorageDataStore.pendingEntry?.let { (key, value) ->
            HKTInjectUtils.setLocalStorage(webView, key, value)
            HKTLocalStorageDataStore.pendingEntry = null
        }
        url?.let {
            //根据请求url过滤网络代理的js脚本
            if (isUnderBaseUrl(it, NetConfig.instance.buildH5BasicUrl())) {
                val source = HKTH5NetworkProxy.scriptSource
                // 注入网络代理脚本
                if (isUnderBaseUrl(it, NetConfig.instance.buildH5BasicUrl())
                    && HKTH5NetworkProxy.proxyType != HKTH5NetworkProxy.ProxyType.None
                ) {
                    webView?.evaluateJavascript("javascript: $source", null)
                }
                // 保存账号sid到localStorage
                val value =  mutableMapOf<String,Any?>()
                // ACCOUNT_INFO is written only when sid is non-empty; otherwise nothing is written
                // and any earlier value stays.
                with(IMSAccount.getCurrentUser()) {
                    if (!sid.isNullOrEmpty()) {
                        value["sid"] = sid
                    }
                    value.takeIf { it.isNotEmpty() }?.also {
                        val jsonValue: String = value.toJson()
                        LogUtils.d("H5ContainerFragment", "updateUserInfoInLocalStorageIfNeed localStorage save value")
                        //保存storage到当前web页面
                        HKTInjectUtils.setLocalStorage(webView, "ACCOUNT_INFO", jsonValue)
                    }
                }

                // 读取localStorage中的token信息
                webView?.let { evaluateJavascript ->
                    evaluateJavascript.evaluateJavascript(
                        "localStorage.getItem('__STORAGE__');",
                        TokenValueCallback(
                            this,
                            1
                        )
                    )
                }

                //修改h5的语言、货币
                AppStrategyManager.findStrategy(requireContext(), IH5Strategy::class.java).let {
                    // A strategy that asks to update the language takes precedence. If it exists
                    // but webView is not a WebView, nothing is written. Without such a strategy,
                    // LANG_CURRENCY JSON is written only when H5 language sync is enabled, and
                    // currency may be null.
                    if(it != null && it.shouldUpdateH5Language()) {
                        if(webView is WebView) it.updateH5Language(webView, requireContext())
                    } else if (ImsNav.isH5LanguageSyncEnabled) {
                        try {
                            val recMap = mapOf(
                                "lang" to LanguageUtil.getCurrentLanguage().code,
                                "currency" to CurrencyUtil.getSelectedCurrency()?.code,
                                "isUserSetting" to LanguageUtil.hasSavedLanguage()
                            )
                            val recStr = recMap.toJson()
                            LogUtils.d("H5ContainerFragment", "updateH5LanguageTypeInLocalStorageIfNeed LANG_CURRENCY: $recStr")
                            HKTInjectUtils.setLocalStorage(this.webView, "LANG_CURRENCY", recStr)
                        } catch (e: Exception) {
                            LogUtils.e("H5ContainerFragment", "updateH5LanguageTypeInLocalStorageIfNeed error: ${e.message}")
                        }
                    }
                }
            }
        }

    }

    /**
     * The cheap substring test runs first. A base with no scheme parses with a null host, so the
     * text before its first slash serves as the host and the scheme check is skipped. Otherwise
     * the schemes must match, ignoring case. Hosts are compared ignoring case, and a target with
     * no host gives false.
     */
    private fun isUnderBaseUrl(url: String, base: String): Boolean {
        if (!url.contains(base)) return false
        val baseUri = Uri.parse(base)
        val target = Uri.parse(url)
        val baseHost = baseUri.host ?: base.substringBefore('/')
        val baseScheme = baseUri.scheme
        if (baseUri.host != null && baseScheme != null && !baseScheme.equals(target.scheme, ignoreCase = true)) {
            return false
        }
        return target.host?.equals(baseHost, ignoreCase = true) == true
    }

    override fun handleOnActivityCreated() {}

    override fun interceptRequest(
        view: WebView,
        request: WebViewRequest
    ): WebResourceResponse? {

        // Returning null lets the WebView load the request itself.
        if(HKTH5NetworkProxy.proxyType != HKTH5NetworkProxy.ProxyType.NativeRequest){
            return null
        }
        val host = NetConfig.instance.buildBasicUrl()
        // Only GET and POST to the API base, which is a different base from the H5 one, go through
        // the native network.
        var isSupportMethod = request.method == "GET" || request.method == "POST"
        var url = request.url
        if(!isUnderBaseUrl(url, host) || !isSupportMethod){
            return null
        }
        val context = DoloresBusiness.instance().context
        val network = DegradableNetwork(context, 1)
        val realRequest = RequestImpl(url).apply {
            /**
             * 设置请求的方法
             */
            method = request.method

            /**
            设置请求体的内容
             */
            bodyEntry = ByteArrayEntry(request.body.toByteArray())
            /**
             * 为请求添加请求头
             */
            request.headers.forEach { h ->
                addHeader(h.key,h.value)
            }
            // Security factors are computed from the same url, body and method that are sent, and
            // are added after the page's own headers.
            SecurityGuardComUtils.getSecurityFactorsImpl(url, request.body, request.method,false).toMutableMap().forEach { t ->
                addHeader(t.key,t.value)
            }
            addHeader("x-bx-env","web")
            // Added on every intercepted request, including GET.
            addHeader("Content-Type", "application/json")
        }
        try {
            // Runs synchronously on the calling thread; any exception below is swallowed and the
            // method ends with null.
            val networkResponse = network.a(realRequest)
            // 从 Content-Type 头中提取 MIME 类型
            var mimeType = networkResponse.connHeadFields["Content-Type"]?.first() ?:"application/json"

            // 以 Content-Type 头中的 charset 作为编码，默认 UTF-8
            val charset = mimeType.substringAfter("charset=", "UTF-8").substringBefore(";").trim()
            // A response without byte data becomes an empty stream rather than a failure.
            val bytes: ByteArray = networkResponse.bytedata ?: byteArrayOf()

            val inputStream = ByteArrayInputStream(bytes)
            // With "application/json; charset=gbk", the MIME type passed is "application/json" and
            // the charset is "gbk". Without "charset=", the charset is "UTF-8".
            val response = WebResourceResponse(
                // 取分号前的主要 MIME 类型
                mimeType.split(";")[0],
                charset,
                inputStream
            )
            // 页面看到服务端的真实状态码（原因短语不可为空）
            response.setStatusCodeAndReasonPhrase(networkResponse.statusCode, networkResponse.desc?.takeIf { it.isNotBlank() } ?: "Unknown")
            // 构建响应头
            val headers: MutableMap<String, String> = LinkedHashMap()
            // Only the first value of each response header is kept, so any later values of a
            // repeated header are dropped.
            for ((key, valueList) in networkResponse.connHeadFields) {
                // 取 Headers 中第一个头的值
                headers[key] = valueList.first()
            }
            response.responseHeaders = headers
            return response
        }catch (e: Exception){
            // 请求失败时交给WebView自行加载
        }

        // Reached only when the native call threw, so the WebView retries the request through its
        // own stack.
        return null
    }

}
