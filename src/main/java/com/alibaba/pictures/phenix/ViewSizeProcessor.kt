/*
 * process does the common work. It returns the source for a zero-sized view or bitmap and for a
 * null or no-op layout; otherwise it draws with the layout's matrix into a bitmap from Phenix's
 * supplier. Subclasses compute only the geometry, using crop to cover the view or scaled for plain
 * scaling.
 */
package com.alibaba.pictures.phenix

import android.graphics.Bitmap
import android.graphics.Matrix
import com.taobao.phenix.bitmap.BitmapProcessor

/**
 * A processor that fits a bitmap to a view of [viewWidth] x [viewHeight]: the subclass gives the size of the result
 * and the matrix that draws the source into it. A view of no size leaves the bitmap as it is.
 */
abstract class ViewSizeProcessor(val viewWidth: Int, val viewHeight: Int) : BitmapProcessor {
    override fun getId(): String = "${javaClass.simpleName}:${viewWidth}x$viewHeight"

    override fun process(url: String?, supplier: BitmapProcessor.BitmapSupplier, source: Bitmap): Bitmap {
        if (viewWidth <= 0 || viewHeight <= 0 || source.width == 0 || source.height == 0) return source
        val (width, height, matrix) = layout(source.width.toFloat(), source.height.toFloat()) ?: return source
        // The same size with an identity matrix would copy the pixels unchanged, so no new bitmap
        // is taken.
        if (width == source.width && height == source.height && matrix.isIdentity) return source
        // A null source config falls back to ARGB_8888.
        val target = supplier.get(width, height, source.config ?: Bitmap.Config.ARGB_8888)
        MoTransformationUtils.copyHasAlpha(source, target)
        MoTransformationUtils.drawWithMatrix(source, target, matrix)
        return target
    }

    /** The result's width and height and the matrix drawing the source into it; null keeps the source. */
    abstract fun layout(sourceWidth: Float, sourceHeight: Float): Triple<Int, Int, Matrix>?

    /** Scales by [scale] and moves the source's point ([focusX], [focusY]) of 0..1 to the middle, within bounds. */
    fun crop(sourceWidth: Float, sourceHeight: Float, scale: Float, focusX: Float, focusY: Float): Triple<Int, Int, Matrix> {
        // Clamping to the range viewWidth minus scaled width up to 0 keeps the image covering the
        // view: 200x100 at scale 1 in a 100-wide view with focus 0.5 gives 50 - 100 = -50.
        val dx = (viewWidth / 2f - focusX * sourceWidth * scale).coerceIn(viewWidth - sourceWidth * scale, 0f)
        val dy = (viewHeight / 2f - focusY * sourceHeight * scale).coerceIn(viewHeight - sourceHeight * scale, 0f)
        return Triple(viewWidth, viewHeight, Matrix().apply { setScale(scale, scale); postTranslate(dx, dy) })
    }

    /**
     * Sizes round to the nearest pixel: 333x100 at 0.5 gives 167x50.
     */
    fun scaled(sourceWidth: Float, sourceHeight: Float, scaleX: Float, scaleY: Float): Triple<Int, Int, Matrix> =
        Triple(Math.round(sourceWidth * scaleX), Math.round(sourceHeight * scaleY), Matrix().apply { setScale(scaleX, scaleY) })
}
