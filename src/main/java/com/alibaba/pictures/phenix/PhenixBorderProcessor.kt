/*
 * Rounds the bitmap through MoTransformationUtils.applyRoundedCorners and keeps the source if that
 * returns null. The id encodes the radii, the circle flag and the border, so different parameter
 * sets get different ids.
 */
package com.alibaba.pictures.phenix

import android.graphics.Bitmap
import com.alibaba.pictures.moimage.MoImageViewState
import com.taobao.phenix.bitmap.BitmapProcessor

/** Rounds the corners (or cuts a circle) and draws the border the rounding parameters give. */
class PhenixBorderProcessor : BitmapProcessor {
    /**
     * With no parameters set, the id ends in null.
     */
    var roundingParams: MoImageViewState.RoundingParams? = null

    override fun getId() = "PhenixBorderProcessor:" + roundingParams?.let {
        "${it.getRadii().contentToString()}:${it.isCircle}:${it.borderWidth}:${it.borderColor}"
    }

    override fun process(url: String?, supplier: BitmapProcessor.BitmapSupplier, source: Bitmap): Bitmap =
        MoTransformationUtils.applyRoundedCorners(supplier, source, roundingParams) ?: source
}
