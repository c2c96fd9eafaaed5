package com.garsavan.common.util

import android.net.Uri
import android.os.Bundle

/** URLs being navigated to. */
object UrlUtil {
    /** The URL actually opened: the "url" the bundle carries (such as for the H5 page), else [uri]. */
    @JvmStatic
    fun getRealUrl(uri: Uri, bundle: Bundle?): String =
        bundle?.getString("url")?.takeIf { it.isNotEmpty() } ?: uri.toString()
}
