/*
 * Returns the source when the view has no width or when scaleToWidth gives null; unlike
 * ViewSizeProcessor, a zero height alone doesn't skip the scaling.
 */
package com.alibaba.pictures.phenix

import android.graphics.Bitmap
import com.taobao.phenix.bitmap.BitmapProcessor

/** Scales the bitmap to the view's width, keeping its aspect ratio. */
class FitWidthProcessor(private val viewWidth: Int, private val viewHeight: Int) : BitmapProcessor {
    override fun getId() = "FitWidthProcessor:${viewWidth}x$viewHeight"

    override fun process(url: String?, supplier: BitmapProcessor.BitmapSupplier, source: Bitmap): Bitmap =
        if (viewWidth <= 0) source else MoTransformationUtils.scaleToWidth(supplier, source, viewWidth, viewHeight) ?: source
}
