package com.galvemex.android.h5container.utils

import kotlin.jvm.functions.Function2

/**
 * 页面栈管理：保存宿主设置的弹层回调（Flutter 弹层关闭时返回上一页）
 */
class ActivityStackManager private constructor() {
    var popupCallBack: Function2<Any?, Any?, Any?>? = null
        private set

    fun setPopupCallBack(callback: Function2<Any?, Any?, Any?>) {
        popupCallBack = callback
    }

    companion object {
        private val instance = ActivityStackManager()

        @JvmStatic
        fun getInstance(): ActivityStackManager = instance
    }
}
