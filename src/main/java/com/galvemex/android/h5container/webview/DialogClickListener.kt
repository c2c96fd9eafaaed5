/*
 * Routes a dialog button click by the constructor's action type. Values 0 to 3 cast the target to
 * PermissionRequest and pass it, with the dialog and button index, to the matching
 * GalveMexWebChromeClient handler. Any other value uses the target as a Context and tries to open
 * a map app's store page, first through a market URI, then through a Play Store web URL, and
 * finally logs and shows a toast if both fail.
 */
package com.galvemex.android.h5container.webview

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.PermissionRequest
import android.widget.Toast

import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.common.utils.MapNavigationExample
import com.garsavan.common.utils.MapNavigationUtil

/**
 * 合并后的对话框点击事件监听：
 * action 0: onGrantPermissionClick(...)
 * action 1: onDenyPermissionClick(...)
 * action 2: onGrantResourcesClick(...)
 * action 3: onDenyResourcesClick(...)
 * else: 打开高德地图的应用商店下载页面
 */
class DialogClickListener(
    val target: Any,
    val actionType: Int
) : DialogInterface.OnClickListener {
    /**
     * The cast of target is unchecked, so the target must match the action type or the click
     * throws ClassCastException.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionType) {
            0 -> GalveMexWebChromeClient.onGrantPermissionClick(target as PermissionRequest, dialog, which)
            1 -> GalveMexWebChromeClient.onDenyPermissionClick(target as PermissionRequest, dialog, which)
            2 -> GalveMexWebChromeClient.onGrantResourcesClick(target as PermissionRequest, dialog, which)
            3 -> GalveMexWebChromeClient.onDenyResourcesClick(target as PermissionRequest, dialog, which)
            else -> {
                // 打开高德地图的应用商店下载页面，商店打不开时改用网页
                val context: Context = target as MapNavigationExample
                // This is fixed to AMAP, so the when below picks "com.autonavi.minimap" for both
                // URIs.
                val currentMapApp = MapNavigationUtil.MapApp.AMAP
                val packageName = when (currentMapApp) {
                    MapNavigationUtil.MapApp.AMAP -> "com.autonavi.minimap"
                    MapNavigationUtil.MapApp.BAIDU -> "com.baidu.BaiduMap"
                    MapNavigationUtil.MapApp.GOOGLE_MAPS -> "com.google.android.apps.maps"
                    // SYSTEM has no store package, so the click returns without starting anything.
                    MapNavigationUtil.MapApp.SYSTEM -> return
                }
                try {
                    val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("market://details?id=$packageName")
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is
                        // not an Activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(marketIntent)
                } catch (e: Exception) {
                    // Reached when no app accepts the market URI, so the same package is opened as
                    // a web page instead.
                    try {
                        val browserIntent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(browserIntent)
                    } catch (e2: Exception) {
                        // This runs only when both intents failed.
                        LogUtils.e("MapNavigationUtil", "打开下载页面失败: ${e2.message}")
                        Toast.makeText(context, "无法打开应用商店", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
