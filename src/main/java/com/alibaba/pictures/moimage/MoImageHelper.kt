package com.alibaba.pictures.moimage

/** Image URL helpers. */
object MoImageHelper {
    /** Whether [url] is a full URL (http, https or a local scheme) rather than a key or path to resolve. */
    @JvmStatic
    fun isUrl(url: String?): Boolean = url != null && Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://").containsMatchIn(url)

    /** [url] as it is loaded at [width] x [height]: what [fixer], or the app's URL fixer, makes of it. */
    @JvmStatic
    fun resolveUrl(url: String?, width: Int, height: Int, fixer: IImageUrlFixer?): String? =
        (fixer ?: MoImageManager.imageUrlFixer)?.fixUrl(width, height, url) ?: url
}
