package com.galvemex.android.h5container.webview

import android.content.DialogInterface
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.jalrilin.android.home.ui.UiActionRunnable

/**
 * H5 容器的 WebChromeClient：文件选择交给系统选择器（结果 14/15 回到宿主），权限请求由对话框按钮决定
 */
open class GalveMexWebChromeClient : WebChromeClient() {
    var webView: WebView? = null
    var fileChooserParams: FileChooserParams? = null
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        this.webView = webView
        this.filePathCallback = filePathCallback
        this.fileChooserParams = fileChooserParams
        webView.post(UiActionRunnable(this, 10))
        return true
    }

    companion object {
        @JvmStatic
        fun onGrantPermissionClick(request: PermissionRequest, dialog: DialogInterface?, which: Int) =
            request.grant(request.resources)

        @JvmStatic
        fun onDenyPermissionClick(request: PermissionRequest, dialog: DialogInterface?, which: Int) = request.deny()

        @JvmStatic
        fun onGrantResourcesClick(request: PermissionRequest, dialog: DialogInterface?, which: Int) =
            request.grant(request.resources)

        @JvmStatic
        fun onDenyResourcesClick(request: PermissionRequest, dialog: DialogInterface?, which: Int) = request.deny()
    }
}
