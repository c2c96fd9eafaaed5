/*
 * Builds resized image links: a relative key is joined to the API base url, then each positive
 * size becomes a resize parameter.
 */
package com.garsavan.basic.utils

import android.net.Uri
import com.garsavan.common.network.config.NetConfig

/**
 * The image CDN (object storage) of the app's own hosts: a picture there is asked for at the size it is shown at,
 * with the storage's resize parameter; an object key (no scheme) is a picture there.
 */
object OSSCDNHelper {
    /** The CDN's hosts (with their port): the app's API host. */
    val cdnHosts: List<String?>
        get() = listOf(Uri.parse(NetConfig.getInstance().buildBasicUrl()).encodedAuthority)

    /** [url] (or an object key) asked for at [width] x [height]; a size of 0 or less leaves that side free. */
    fun resizeUrl(width: Int, height: Int, url: String): String {
        // Any url starting with http, https included, is kept whole; a leading slash is dropped
        // from a key before joining.
        val full = if (url.startsWith("http")) url else NetConfig.getInstance().buildBasicUrl() + url.trimStart('/')
        val sizes = listOfNotNull(width.takeIf { it > 0 }?.let { "w_$it" }, height.takeIf { it > 0 }?.let { "h_$it" })
        if (sizes.isEmpty()) return full
        // Example: resizeUrl(200, 0, "a.jpg") gives the base url followed by
        // "a.jpg?x-oss-process=image/resize,m_lfit,w_200".
        return full + (if ('?' in full) "&" else "?") + "x-oss-process=image/resize,m_lfit," + sizes.joinToString(",")
    }
}
