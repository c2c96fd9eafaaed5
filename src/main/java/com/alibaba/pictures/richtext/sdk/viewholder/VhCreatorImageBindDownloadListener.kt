/*
 * Receives Drawable download results. On success it reads the drawable's intrinsic width and
 * height, which Android reports as -1 for drawables that have no intrinsic size.
 */
package com.alibaba.pictures.richtext.sdk.viewholder

import android.graphics.drawable.Drawable

import com.alibaba.pictures.moimage.DownloadImgListener
import com.alibaba.pictures.moimage.MoImageLoadException

class VhCreatorImageBindDownloadListener : DownloadImgListener<Drawable> {

    override fun onSuccess(source: Drawable, url: String?) {
        val imgW = source.intrinsicWidth
        val imgH = source.intrinsicHeight
    }

    override fun onFailure(exception: MoImageLoadException, imgUrl: String?) {
    }
}
