/*
 * Builds home-page "ditem" SPM strings and opens route schemas through NavigatorProxy, returning
 * silently when the schema is missing.
 */
package com.jalrilin.android.home.tracker

import android.content.Context
import android.text.TextUtils
import com.alibaba.pictures.cornerstone.proxy.NavigatorProxy

object HomeTrackUtil {
    @JvmStatic
    fun buildDitemSpm(spmc: String, suffix: String?): String {
        return if (TextUtils.isEmpty(suffix)) {
            "veriapp.home.${spmc}_ditem"
        } else {
            "veriapp.home.${spmc}_ditem_${suffix}"
        }
    }

    /** 打开链接（网页、Flutter 或原生页面，由路由决定） */
    fun openSchema(context: Context, schema: String?) {
        if (schema.isNullOrEmpty()) return
        NavigatorProxy.instance.createHandler(context).withPath(schema).go(null)
    }
}
