/*
 * Logs image load outcomes. On success it measures the loaded source: a live Bitmap gives its
 * pixel width and height, a Drawable gives its intrinsic size, and anything else leaves -1.
 * Failures log only the exception message, or "null" when no exception is given.
 */
package com.alibaba.pictures.richtext.sdk.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.alibaba.pictures.moimage.MoImageView
import com.alibaba.pictures.richtext.tool.ImgLogger

class VhCreatorImageBindLogListener : MoImageView.SimpleRequestListener {

    override fun onFailure(e: Exception?) {
        //设置图片失败
        ImgLogger.log("图片加载失败 兜底IMG_URL: imgUrl=${null} ,msg=${e?.message}")
    }

    override fun onSuccess(code: Int, imgUrl: String?, index: Int, source: Any?) {
        // -1 is what gets logged when the source is null, a recycled Bitmap, or neither a Bitmap
        // nor a Drawable.
        var imgW: Int = -1
        var imgH: Int = -1

        // A recycled Bitmap is skipped because reading it is no longer valid, so it falls through
        // with -1 sizes.
        if (source is Bitmap && source != null && !source.isRecycled) {

            imgW = source.width
            imgH = source.height

        } else if (source is Drawable) {
            // Drawables without an intrinsic size, such as a plain color, report -1 here.
            imgW = source.intrinsicWidth
            imgH = source.intrinsicHeight
        }

        ImgLogger.log("图片加载完毕 兜底IMG_URL: imgUrl=$imgUrl ,imgW=$imgW imgH=$imgH")
    }
}
