/*
 * Lets a WindVane web view save a long-pressed image to the photo album. After handleLongClick
 * installs the long-press listener, pressing an image stores its URL in mImageUrl and shows a
 * popup menu with one entry. Tapping that entry builds a permission request. If it is granted,
 * saveImage passes the stored URL to ImageTool, and each outcome shows a localized toast on the
 * main thread.
 */
package com.galvemex.android.h5container.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.taobao.windvane.util.EnvUtil
import android.taobao.windvane.util.TaoLog
import android.taobao.windvane.view.PopupWindowController
import android.taobao.windvane.webview.WVWebView
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import com.alibaba.pictures.picpermission.Permission
import com.alibaba.pictures.picpermission.manage.PermissionModel
import com.galvemex.android.h5container.config.GalveMexGlobalConfig

open class SysWebViewLongClickHandler(private val webView: WVWebView) {
    /**
     * Read on every long press, not when the listener is installed, so changing it after
     * handleLongClick still takes effect.
     */
    var longPressSaveImage = true
    /**
     * Written only by an image long press and read when the save runs. A long press between the
     * menu tap and the permission grant changes which URL is saved.
     */
    private var mImageUrl: String? = null
    private var mPopupController: PopupWindowController? = null

    /**
     * The same string is the menu label and the tag the click listener compares, so the two always
     * match. The language is chosen once, at construction.
     */
    private val mPopupMenuTags = arrayOf(
        if (EnvUtil.isCN()) "保存到相册" else "Save to album"
    )

    /**
     * The popup is hidden after every click, whether or not the tag matched and even if the
     * permission request threw.
     */
    private val popupClickListener = View.OnClickListener { view ->
        if (mPopupMenuTags.isNotEmpty() && mPopupMenuTags[0] == view.tag) {  //保存到相册
            try {
                val context: Context = webView._getContext()

                val permissions = H5Uitls.getPermissions()
                val model = PermissionModel(permissions, null, null, null)
                val permission = Permission(context, model)
                val callback: PermissionCallback =
                    object : PermissionCallback {
                        override fun onGranted() {
                            saveImage(context)
                        }

                        // A rejection and a permanent refusal both end in the same failure toast.
                        override fun onReject(list: List<PermissionCallback.PermissionKey>?) {
                            toastSaveFail()
                        }

                        override fun onPermanentlyRefuse(list: List<PermissionCallback.PermissionKey>?) {
                            toastSaveFail()
                        }
                    }
                permission.a(callback)
                Permission.b()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mPopupController?.hide()
    }

    /**
     * 在UI线程里执行任务
     */
    private fun runOnUiThread(r: Runnable) {
        try {
            // On the main looper the task runs at once and synchronously; from any other thread it
            // is posted and runs later.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                r.run()
            } else {
                Handler(Looper.getMainLooper()).post(r)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }


    internal fun saveImage(context: Context) {
        // mImageUrl can still be null here if the popup was clicked through onPopupClicked without
        // an image long press.
        ImageTool.saveImageToDCIM(
            context.applicationContext,
            mImageUrl,
            object : ImageTool.ImageSaveCallback {
                override fun success() {
                    toastSaveSuccess()
                }

                override fun error(msg: String?) {
                    toastSaveFail()
                }

            })
    }

    internal fun toastSaveFail() {
        runOnUiThread {
            showSaveFailToast()
        }
    }

    private fun toastSaveSuccess() {
        runOnUiThread {
            showSaveSuccessToast()
        }
    }

    fun handleLongClick() {
        // With a null context no listener is installed, so long presses keep the view's default
        // behaviour.
        val context = webView._getContext() ?: return
        webView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                var hitTestResult: WebView.HitTestResult? = null
                try {
                    hitTestResult = webView.hitTestResult
                } catch (e: Exception) {
                    TaoLog.e("WVWebView", "getHitTestResult error:$e")
                }
                if (hitTestResult == null) {
                    // Returning false leaves the long press unconsumed, so the web view's own
                    // handling still runs.
                    return false
                }
                if (!longPressSaveImage) return false
                if (TaoLog.getLogStatus()) {
                    TaoLog.d("WVWebView", "Long click on WebView, " + hitTestResult.extra)
                }
                // Only image hits and images inside links open the menu. For example, a long press
                // on a plain text link falls through and returns false.
                if (hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE) {
                    mImageUrl = hitTestResult.extra
                    // Each image long press builds a new controller and drops the reference to the
                    // previous one.
                    mPopupController = PopupWindowController(
                        context,
                        webView,
                        mPopupMenuTags,
                        popupClickListener
                    )
                    mPopupController!!.show()
                    return true
                }
                return false
            }
        })
    }

    companion object {
        @JvmStatic
        fun onPopupClicked(handler: SysWebViewLongClickHandler, view: View) = handler.popupClickListener.onClick(view)

        /**
         * Uses the global context rather than the web view's context, and logs any failure instead
         * of throwing it.
         */
        private fun showSaveFailToast() {
            try {
                Toast.makeText(
                    GalveMexGlobalConfig.context,
                    if (EnvUtil.isCN()) {
                        "图片保存到相册失败"
                    } else {
                        "Failed to save picture"
                    },
                    Toast.LENGTH_LONG
                ).show()
            } catch (e: Exception) {
                TaoLog.e("WVWebView", "NOTIFY_SAVE_IMAGE_FAIL fail $e")
            }
        }

        private fun showSaveSuccessToast() {
            try {
                Toast.makeText(
                    GalveMexGlobalConfig.context,
                    if (EnvUtil.isCN()) {
                        "图片保存到相册成功"
                    } else {
                        "Success to save picture"
                    },
                    Toast.LENGTH_LONG
                ).show()
            } catch (e: Exception) {
                TaoLog.e("WVWebView", "NOTIFY_SAVE_IMAGE_SUCCESS fail $e")
            }
        }
    }

}
