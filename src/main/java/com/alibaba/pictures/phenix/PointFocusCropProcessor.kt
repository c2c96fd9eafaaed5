/*
 * Scales by the larger ratio and centres the focus point, clamped so no edge shows; a null focus
 * means the middle.
 */
package com.alibaba.pictures.phenix

import android.graphics.PointF

/** Fills the view like a center crop, but keeps the focus point (fractions of the source, 0..1) in view. */
class PointFocusCropProcessor(viewWidth: Int, viewHeight: Int, private val focusPoint: PointF?) :
    ViewSizeProcessor(viewWidth, viewHeight) {
    override fun getId() = super.getId() + ":${focusPoint?.x},${focusPoint?.y}"

    /**
     * Focus (0,0), 200x100 into 100x100: dx of 50 clamps to 0, keeping the left edge in view.
     */
    override fun layout(sourceWidth: Float, sourceHeight: Float) =
        crop(sourceWidth, sourceHeight, maxOf(viewWidth / sourceWidth, viewHeight / sourceHeight),
            focusPoint?.x ?: 0.5f, focusPoint?.y ?: 0.5f)
}
