/*
 * Hands a URL off to another app. doIntercept resolves the real URL with UrlUtil.getRealUrl,
 * reparses it and passes it to RouterUtils.openOutside, then returns true regardless.
 * canIntercept, however, returns false on every path and only logs, so this interceptor never
 * claims a URI itself.
 */
package com.garsavan.common.nav.interceptor

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.alibaba.pictures.cornerstone.impl.nav.h2t.BaseH2TInterceptor
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.common.nav.init.RouterUtils
import com.garsavan.common.util.UrlUtil

/**
 * 处理跳转第三方APP
 */
class OpenOutsideInterceptor : BaseH2TInterceptor() {

    companion object {
        private const val TAG = "OpenOutsideInterceptor"
    }

    override fun canIntercept(uri: Uri?, bundle: Bundle?): Boolean {
        //开关不开启直接放行
        if (!enabled) return false
        // When disabled, and for null and opaque URIs, this returns early without the log line.
        if(uri == null || uri.isOpaque) return false
        //获取当前的真实url
        val realUrl = UrlUtil.getRealUrl(uri, bundle)
        // 直接放行
        LogUtils.i(TAG, "【不拦截跳三方APP】不在拦截列表 realUrl: $realUrl")
        return false
    }

    override fun doIntercept(
        activityOrFragment: Context?,
        uri: Uri,
        bundle: Bundle?,
        requestCode: Int?
    ):Boolean{
        val realUrl = UrlUtil.getRealUrl(uri, bundle)
        val realUri = Uri.parse(realUrl)
        //跳转第三方APP
      RouterUtils.openOutside(realUri)
      return true
    }

    override fun initRules() {}
}
