package com.galvemex.android.h5container.config

import android.net.Uri

/**
 * 扫码打开的链接先做安全检查：只放行 http(s) 网页，其余换成空白页
 */
object GalveMexUrlChecker {
    fun prepareSafeCheckUrl(url: String, fromQr: Boolean): String {
        val scheme = Uri.parse(url).scheme?.lowercase()
        return if (!fromQr || scheme == "https" || scheme == "http") url else "about:blank"
    }
}
