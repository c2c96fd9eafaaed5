/*
 * Independent ratios ignore the aspect ratio: 200x100 in a 100x100 view scales by 0.5 and 1,
 * giving 100x100.
 */
package com.alibaba.pictures.phenix

/** Stretches the bitmap to exactly the view's size. */
class FitXYCropProcessor(viewWidth: Int, viewHeight: Int) : ViewSizeProcessor(viewWidth, viewHeight) {
    override fun layout(sourceWidth: Float, sourceHeight: Float) =
        scaled(sourceWidth, sourceHeight, viewWidth / sourceWidth, viewHeight / sourceHeight)
}
