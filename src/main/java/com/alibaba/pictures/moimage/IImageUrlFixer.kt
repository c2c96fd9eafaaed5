/*
 * A null result keeps the original URL in MoImageHelper.resolveUrl.
 */
package com.alibaba.pictures.moimage

/** Rewrites an image URL for the size it is shown at (such as a CDN's resize suffix). */
interface IImageUrlFixer {
    fun fixUrl(width: Int, height: Int, url: String?): String?
}
