package com.alibaba.pictures.moimage

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.garsavan.basic.utils.ImageDownloadUtils
import java.util.concurrent.Executors

/** An image view that shows the picture at a URL, loaded and decoded in the background. */
open class MoImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var url: String? = null

    /** Shows the picture at [url]; the view stays empty while it loads, or when it can't be loaded. */
    fun setUrl(url: String?) {
        this.url = url
        setImageDrawable(null)
        if (url.isNullOrEmpty()) return
        loader.execute {
            val bitmap = ImageDownloadUtils.downloadImage(url)?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            // a later setUrl wins over an earlier load that ends after it
            post { if (this.url == url && bitmap != null) setImageBitmap(bitmap) }
        }
    }

    companion object {
        private val loader = Executors.newFixedThreadPool(4)
    }
}
