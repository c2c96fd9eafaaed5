/*
 * Exercises the H5 container fragment and the WindVane web view under Robolectric's shadow
 * WebView. It covers loading the page URL, the script injected when a page starts, plugin calls
 * and their JavaScript callbacks, requests the app proxies for the page, cookies, and the file
 * chooser round trip. Each test builds its own activity. The proxy test changes global settings
 * and restores them in finally.
 */
package com.garsavan.common.h5windvane

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import com.garsavan.common.account.IMSAccount
import com.garsavan.common.h5windvane.language.MaiSeatCookieManager
import com.garsavan.common.h5windvane.netproxy.HKTH5NetworkProxy
import com.garsavan.web.h5container.webclient.WebViewRequest
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import android.taobao.windvane.webview.WVWebView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.garsavan.common.network.config.NetConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class H5ContainerTest {
    @Test
    fun theContainerLoadsItsUrlAndAnOwnPageGetsTheLanguageAndCurrencyWhenItStarts() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // An own page, built from the config's H5 base URL.
        val url = NetConfig.instance.buildH5BasicUrl() + "#/orders"
        val page = ImsH5ContainerFragment().apply { arguments = bundleOf("url" to url) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val webView = page.webView!!
        // lastLoadedUrl is whatever the fragment passed to loadUrl.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // Calls the installed client's onPageStarted directly, since the shadow web view loads
        // nothing.
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        val script = shadowOf(webView).lastEvaluatedJavascript
        // The script stores a JSON string under LANG_CURRENCY in localStorage. The quotes inside
        // it are escaped, and the language here is en_US.
        assertTrue(script, script.startsWith("localStorage.setItem('LANG_CURRENCY', '{"))
        assertTrue(script, script.contains("\\\"lang\\\":\\\"en_US\\\""))
    }

    @Test
    fun aPageCallsThePluginsTheAppStartRegisteredAndGetsTheirAnswer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val webView = WVWebView(activity)

        // callPlugin takes the plugin name, the action, JSON params and a callback id. The answer
        // comes back as a script that calls onSuccess or onFailure with that id.
        webView.callPlugin("TmUserInfo", "isLogin", "{}", "7")
        // Nobody is logged in, so the answer is HY_SUCCESS with isLogin false.
        assertEquals("window.WindVane && window.WindVane.onSuccess('7', {\"ret\":\"HY_SUCCESS\",\"isLogin\":false});",
            shadowOf(webView).lastEvaluatedJavascript)

        // An unknown action answers onFailure with the same id.
        webView.callPlugin("TmUserInfo", "unknownAction", "{}", "8")
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.startsWith("window.WindVane && window.WindVane.onFailure('8'"))
    }

    @Test
    fun theAccountBridgeAnswersThePageAndLoginFromAPlainContextOnlyFails() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val webView = WVWebView(activity)
        webView.callPlugin("DeleteAccount", "outLogin", "{}", "3")
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.startsWith("window.WindVane && window.WindVane.onSuccess('3'"))

        // Built on the application context, so there is no activity to start a login from.
        val plain = WVWebView(activity.applicationContext)
        plain.callPlugin("goLogin", "goLogin", "{}", "4")
        assertTrue(shadowOf(plain).lastEvaluatedJavascript.startsWith("window.WindVane && window.WindVane.onFailure('4'"))
        // A later login success does not turn the failed call into a success; the last script
        // stays onFailure for id 4.
        IMSAccount.notifyLoginState().onLoginSuccess()
        assertTrue(shadowOf(plain).lastEvaluatedJavascript.startsWith("window.WindVane && window.WindVane.onFailure('4'"))
    }

    @Test
    fun aRequestTheAppSendsForThePageKeepsTheServersStatusAndCharsetAndTheLanguageCookieKeepsTheSession() {
        val host = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        host.createContext("/") { exchange ->
            val body = "caf\u00e9".toByteArray(Charsets.ISO_8859_1)
            exchange.responseHeaders.set("Content-Type", "text/plain; charset=ISO-8859-1")
            exchange.responseHeaders.set("Content-Encoding", "identity")
            exchange.sendResponseHeaders(500, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        host.start()
        val base = "http://127.0.0.1:${host.address.port}/"
        // Points the config's API host at the loopback server for this test only.
        System.setProperty(NetConfig.API_HOST_SETTING, base)
        // Makes the page's requests go through the app's native request; this is set back to None
        // in finally.
        HKTH5NetworkProxy.proxyType = HKTH5NetworkProxy.ProxyType.NativeRequest
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val page = ImsH5ContainerFragment().apply { arguments = bundleOf("url" to base + "#/orders") }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            val request = object : WebResourceRequest {
                override fun getUrl(): Uri = Uri.parse(base + "api/orders")
                override fun isForMainFrame() = false
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            // The response built from the server's answer must keep the 500 status, the charset
            // and the bare MIME type without its parameter.
            val response = page.interceptRequest(page.webView!!, WebViewRequest(request))!!
            assertEquals(listOf<Any>(500, "ISO-8859-1", "text/plain"), listOf(response.statusCode, response.encoding, response.mimeType))

            CookieManager.getInstance().setCookie(base, "sid=s-1")
            // Syncing the language cookies must keep the existing sid cookie for the same URL.
            MaiSeatCookieManager.syncLanguageCookies()
            assertTrue(CookieManager.getInstance().getCookie(base).contains("sid=s-1"))
        } finally {
            HKTH5NetworkProxy.proxyType = HKTH5NetworkProxy.ProxyType.None
            // Sets the API host back to the fixed loopback address.
            System.setProperty(NetConfig.API_HOST_SETTING, "http://127.0.0.1:18789/")
            host.stop(0)
        }
    }

    @Test
    fun aPagesFileInputOpensTheChooserAndGetsThePickedFileBack() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ImsH5ContainerFragment().apply { arguments = bundleOf("url" to "https://www.example.org/form") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val webView = page.webView!!
        var picked: Array<Uri>? = null
        val input = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }

        // The callback stores whatever URIs the page is handed.
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, { picked = it }, input)
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(activity).nextStartedActivityForResult
        // The chooser is started for a result with request code 14.
        assertEquals(Intent.ACTION_GET_CONTENT to 14, chooser.intent.action to chooser.requestCode)

        // the host activity hands results 14/15 to the web page's fragment (MainActivity.onActivityResult)
        val photo = Uri.parse("content://media/external/images/7")
        @Suppress("DEPRECATION")
        page.onActivityResult(14, Activity.RESULT_OK, Intent().setData(photo))
        assertEquals(listOf(photo), picked?.toList())
    }
}
