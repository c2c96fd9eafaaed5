/*
 * Hands the scaling to MoTransformationUtils.fitInside, and returns the bitmap unchanged while the
 * view has no width or height.
 */
package com.alibaba.pictures.phenix

import android.graphics.Bitmap
import com.taobao.phenix.bitmap.BitmapProcessor

/** Scales the bitmap, up or down and keeping its aspect ratio, to the largest size that fits inside the view. */
class FitCenterProcessor(private val viewWidth: Int, private val viewHeight: Int) : BitmapProcessor {
    /**
     * The id carries the view size, so processors for different sizes have different ids.
     */
    override fun getId() = "FitCenterProcessor:${viewWidth}x$viewHeight"

    override fun process(url: String?, supplier: BitmapProcessor.BitmapSupplier, source: Bitmap): Bitmap =
        if (viewWidth <= 0 || viewHeight <= 0) source else MoTransformationUtils.fitInside(supplier, source, viewWidth, viewHeight)
}
