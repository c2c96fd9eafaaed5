package com.galvemex.android.h5container.api

import android.taobao.windvane.jsbridge.WVCallBackContext
import android.taobao.windvane.jsbridge.WVResult
import android.view.View

/**
 * 网页设置的导航栏按钮：点击时把按钮名回给网页
 */
object TMNavigationBarPlugin {
    @JvmStatic
    fun handleItemClick(callback: WVCallBackContext, name: String, view: View) {
        callback.success(WVResult(WVResult.SUCCESS).apply { addData("name", name) })
    }
}
