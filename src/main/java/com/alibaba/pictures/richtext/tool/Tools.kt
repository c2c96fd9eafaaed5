package com.alibaba.pictures.richtext.tool

import android.content.Context

object Tools {
    /** [dp] in pixels on [context]'s screen. */
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
