/*
 * Returns an RGB_565 source as it is, otherwise an immutable RGB_565 copy, and keeps the original
 * if copy returns null.
 */
package com.alibaba.pictures.phenix

import android.graphics.Bitmap
import com.taobao.phenix.bitmap.BitmapProcessor

/** Converts the bitmap to RGB_565 (half the memory, no alpha). */
class Bitmap565Processor : BitmapProcessor {
    override fun getId() = "Bitmap565Processor"

    override fun process(url: String?, supplier: BitmapProcessor.BitmapSupplier, source: Bitmap): Bitmap =
        if (source.config == Bitmap.Config.RGB_565) source else source.copy(Bitmap.Config.RGB_565, false) ?: source
}
