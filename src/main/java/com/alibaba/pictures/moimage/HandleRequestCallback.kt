/*
 * Adapts the bitmap listener to a power_image response: the bitmap, or an error text, goes
 * straight to result.
 */
package com.alibaba.pictures.moimage

import android.graphics.Bitmap
import com.taobao.power_image.loader.PowerImageLoaderProtocol

/** Hands a downloaded picture, or why there is none, to a Flutter image request's [result]. */
class HandleRequestCallback(private val result: PowerImageLoaderProtocol.PowerImageResponse) : DownloadImgListener<Bitmap> {
    override fun onSuccess(source: Bitmap, url: String?) = result.onSuccess(source)

    /**
     * When the exception has no message, the text names the URL instead.
     */
    override fun onFailure(exception: MoImageLoadException, url: String?) = result.onFailure(exception.message ?: "load failed: $url")
}
