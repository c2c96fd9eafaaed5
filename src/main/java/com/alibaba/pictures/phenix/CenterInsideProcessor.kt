/*
 * Uses the smaller ratio, and only when it is below 1: 400x200 in 100x100 scales by 0.25 to
 * 100x50, while 50x50 gets null and is left unchanged.
 */
package com.alibaba.pictures.phenix

/** Shrinks a bitmap larger than the view to fit inside it, keeping its aspect ratio; a smaller one stays. */
class CenterInsideProcessor(viewWidth: Int, viewHeight: Int) : ViewSizeProcessor(viewWidth, viewHeight) {
    override fun layout(sourceWidth: Float, sourceHeight: Float) =
        minOf(viewWidth / sourceWidth, viewHeight / sourceHeight).takeIf { it < 1f }?.let { scaled(sourceWidth, sourceHeight, it, it) }
}
