/*
 * Fragment that hosts a web page on top of GalveMexH5Fragment. setupWebView extends the base
 * setup: it enables JavaScript, loads optional inline HTML from the arguments, installs a
 * WebViewClient and registers back handling. Subclasses plug in through three open hooks.
 * interceptRequest handles resource requests, onPageLoaded runs after each finished page, and
 * injectSafeAreaInset runs on every page finish to expose the bottom inset as a CSS variable.
 */
package com.garsavan.web.h5container

import android.os.Build
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

import com.garsavan.basic.utils.EdgeToEdgeUtil
import com.garsavan.web.h5container.webclient.WebViewRequest
import com.galvemex.android.h5container.ui.GalveMexH5Fragment
import com.galvemex.android.h5container.webview.GalveMexWebChromeClient

open class H5ContainerFragment : GalveMexH5Fragment() {

    /**
     * 使用WebView执行JavaScript脚本注入安全区域值
     */
    open fun injectSafeAreaInset(webView: WebView?, url: String?) {
        // 未获取到 Insets 时底部默认取 30
        val inset = EdgeToEdgeUtil.insets?.bottom ?: 30
        // 执行JavaScript脚本注入安全区域值
        val jsCode = "document.documentElement.style.setProperty('--safe-area-inset-bottom', '${inset / resources.displayMetrics.density}px');"
        // The inset is in pixels and is divided by density to give CSS px. At density 3.0, the
        // default of 30 becomes 10.0px. A null webView makes this a no-op.
        webView?.evaluateJavascript(jsCode, null)
    }

    //返回键的统一处理
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // When the inherited onBackPressed returns false, the navigation back stack is popped
            // instead.
            if (!this@H5ContainerFragment.onBackPressed()) {
                findNavController().popBackStack()
            }
        }
    }

    open fun interceptRequest(view: WebView, webViewRequest: WebViewRequest): WebResourceResponse? {
        // Returning null lets the WebView load the request itself.
        return null
    }

    open fun onPageLoaded(url: String?) {

    }

    var formData: String? = null

    override fun setupWebView() {
        super.setupWebView()

        // isNavigationBarContrastEnforced exists only from API 29. Turning it off stops the system
        // drawing a contrast scrim behind the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity?.window?.let {
                it.isNavigationBarContrastEnforced = false
            }
        }

        // 设置 Web 设置
        val webSettingsInit: WebSettings.() -> Unit = {}
        webView?.settings?.run {
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE  // 兼容模式：允许图片等被动混合内容（HTTP 和 HTTPS），不加载 HTTP 脚本
            webSettingsInit(this)
        }

        // HTML passed as form_data is loaded directly with a null base URL. A null or empty value
        // skips this step.
        formData = arguments?.getString("form_data")
        if (!TextUtils.isEmpty(formData)) {
            webView?.loadDataWithBaseURL(null, formData ?: "", "text/html", "UTF-8", null)
        }

        // 自定义 WebViewClient：页面加载完成后插入安全区 CSS
        webView?.webViewClient = object : H5WebViewClient() {
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest) =
                interceptRequest(view, WebViewRequest(request))

            // The inset script is requested before the subclass hook runs, on every finished page,
            // including the inline form_data page.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                injectSafeAreaInset(view, url)
                onPageLoaded(url)
            }
        }

        // 自定义 WebChromeClient
        webView?.webChromeClient = object : GalveMexWebChromeClient() {}

        // 长按监听
        webView?.setOnLongClickListener { true }

        // With this fragment as lifecycle owner, the callback is active only while the fragment is
        // started, and it is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

}
