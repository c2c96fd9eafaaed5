/*
 * Both sides use the height ratio: 100x50 in a 200-high view becomes 400x200, whatever the view's
 * width.
 */
package com.alibaba.pictures.phenix

/** Scales the bitmap to the view's height, keeping its aspect ratio. */
class FitHeightProcessor(viewWidth: Int, viewHeight: Int) : ViewSizeProcessor(viewWidth, viewHeight) {
    override fun layout(sourceWidth: Float, sourceHeight: Float) =
        (viewHeight / sourceHeight).let { scaled(sourceWidth, sourceHeight, it, it) }
}
