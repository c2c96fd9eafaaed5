package com.alibaba.pictures.phenix

import com.taobao.phenix.intf.Phenix
import com.taobao.phenix.loader.LocalSchemeHandler
import java.io.File

/** Images of local URLs: files (`file://` or a path) and the app's assets (`asset://`); other URLs are not local. */
class MoLocalSchemeHandler : LocalSchemeHandler {
    override fun handleScheme(url: String?): ByteArray? = when {
        url == null -> null
        // Read failures, such as a missing file, are thrown rather than turned into null.
        url.startsWith("file://") -> File(url.removePrefix("file://")).readBytes()
        url.startsWith("/") -> File(url).readBytes()
        url.startsWith("asset://") -> Phenix.g().j.assets.open(url.removePrefix("asset://")).use { it.readBytes() }
        else -> null
    }
}
