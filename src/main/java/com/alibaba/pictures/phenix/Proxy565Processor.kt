package com.alibaba.pictures.phenix

import android.graphics.Bitmap
import com.taobao.phenix.bitmap.BitmapProcessor

/** Runs [processor] drawing into RGB_565 bitmaps. */
class Proxy565Processor(private val processor: BitmapProcessor) : BitmapProcessor {
    override fun getId() = "565:" + processor.id

    override fun process(url: String?, supplier: BitmapProcessor.BitmapSupplier, source: Bitmap): Bitmap =
        processor.process(url, { width, height, _ -> supplier.get(width, height, Bitmap.Config.RGB_565) }, source)
}
