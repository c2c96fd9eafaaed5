/*
 * Builds and runs JavaScript that writes an escaped value into a WebView page's localStorage under
 * a given key; the write is fire-and-forget, with no result callback.
 */
package com.garsavan.common.h5windvane.inject

import android.webkit.ValueCallback
import android.webkit.WebView
import com.garsavan.network.resumeIfActive

object HKTInjectUtils {

    private fun String?.setItemValue(value: String): String {
        return "localStorage.setItem('$this', '$value');"
    }

    fun setLocalStorage(webView: WebView?, key: String, value: String?) {
        // Backslashes are escaped first so the backslashes added by the later replacements are not
        // doubled; for example it's becomes it\'s. A null value is stored as an empty string.
        val replaceValue = (value?.replace("\\", "\\\\")
            ?.replace("'", "\\'")
            ?.replace("\"", "\\\"")
            ?.replace("\n", "\\n")
            ?.replace("\r", "\\r")
            ?.replace("\t", "\\t")) ?: ""
        webView?.evaluateJavascript(key.setItemValue(replaceValue), null)
    }

    private class LocalStorageValueCallback<T> : ValueCallback<Any?> {

        override fun onReceiveValue(value: Any?) {
            val data = value as String?
            (null as kotlinx.coroutines.CancellableContinuation<String?>?)?.resumeIfActive(data)
            throw NullPointerException()
        }
    }
}
