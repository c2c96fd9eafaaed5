/*
 * Uses the larger scale ratio: a 200x100 bitmap in a 100x100 view keeps scale 1 and loses 50
 * pixels on each side.
 */
package com.alibaba.pictures.phenix

/** Fills the view, keeping the aspect ratio, and crops what overflows evenly on both sides. */
class CenterCropProcessor(viewWidth: Int, viewHeight: Int) : ViewSizeProcessor(viewWidth, viewHeight) {
    override fun layout(sourceWidth: Float, sourceHeight: Float) =
        crop(sourceWidth, sourceHeight, maxOf(viewWidth / sourceWidth, viewHeight / sourceHeight), 0.5f, 0.5f)
}
