/*
 * Loads url through Phenix and reports the result to a DownloadImgListener; set url before calling
 * asBitmap, which reads it once.
 */
package com.alibaba.pictures.moimage

import android.content.Context
import android.graphics.Bitmap
import com.taobao.phenix.intf.Phenix
import com.taobao.phenix.intf.event.IPhenixListener
import com.taobao.phenix.intf.event.PhenixEvent

/** Downloads the image at [url] through the image loader, for code that wants the picture rather than a view. */
class MoImageDownloader(private val context: Context) {
    var url: String? = null

    fun asBitmap(listener: DownloadImgListener<Bitmap>) {
        // The local copy pins the URL, so changing url during a load changes neither the load nor
        // what the callbacks report.
        val url = url
        Phenix.g().load(url)
            .succListener(IPhenixListener<PhenixEvent> { event ->
                val bitmap = event.drawable?.bitmap
                // A success whose drawable has no bitmap is reported as a failure.
                if (bitmap != null) listener.onSuccess(bitmap, url) else listener.onFailure(MoImageLoadException("no picture"), url)
                true
            })
            .failListener(IPhenixListener<PhenixEvent> { event ->
                listener.onFailure(MoImageLoadException("load failed, code ${event.resultCode}"), url)
                true
            })
            .fetch()
    }
}
