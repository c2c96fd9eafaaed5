/*
 * Generic over the image type; MoImageDownloader uses Bitmap and passes back the URL it loaded.
 */
package com.alibaba.pictures.moimage

/** Told how a download of an image ended: the image (a bitmap or drawable) or the failure. */
interface DownloadImgListener<T> {
    fun onSuccess(source: T, url: String?)

    fun onFailure(exception: MoImageLoadException, url: String?)
}
