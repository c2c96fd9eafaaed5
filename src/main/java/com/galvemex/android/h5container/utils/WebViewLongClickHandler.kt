package com.galvemex.android.h5container.utils

import android.taobao.windvane.webview.WVWebView

/**
 * WindVane 网页的长按处理，与系统 WebView 的相同
 */
class WebViewLongClickHandler(webView: WVWebView) : SysWebViewLongClickHandler(webView)
