/*
 * Loads a URL's image through Phenix once the view has a size, and passes that size to the URL
 * fixer and to the processors that MoImageViewState builds. Every callback first checks that url
 * still equals the URL it loaded, so only the latest setUrl can change the picture or notify
 * requestListener. The placeholder, failure image and scale type are read from XML once, in init.
 */
package com.alibaba.pictures.moimage

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnLayout
import com.jalrilin.android.R
import com.taobao.phenix.intf.Phenix
import com.taobao.phenix.intf.event.IPhenixListener
import com.taobao.phenix.intf.event.PhenixEvent

/**
 * An image view that shows the picture at a URL through the image loader: the URL fixed for the view's size, the
 * bitmap cropped for its scale type, rounded, in RGB_565 if asked ([state]); the placeholder while it loads, the
 * error image when it can't be loaded.
 */
open class MoImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /**
     * FOCUS_CROP, FIT_WIDTH and FIT_HEIGHT go beyond the platform's own scale types.
     */
    enum class GScaleType { FIT_XY, FIT_START, FIT_CENTER, FIT_END, CENTER, CENTER_INSIDE, CENTER_CROP, FOCUS_CROP, FIT_WIDTH, FIT_HEIGHT, MATRIX }

    enum class ImageViewType { DEFAULT, WEBPANI }

    /** Told how a load ended: failed, or the code, URL, index and the picture. */
    interface SimpleRequestListener {
        fun onFailure(e: Exception?)

        /**
         * Here, code is the Phenix result code, index is always 0, and source is the drawable's
         * bitmap, which may be null.
         */
        fun onSuccess(code: Int, imgUrl: String?, index: Int, source: Any?)
    }

    /**
     * State is read when a load starts, so a change reaches the next load but not one already in
     * flight.
     */
    val state = MoImageViewState()
    var requestListener: SimpleRequestListener? = null
    var url: String? = null
        private set

    init {
        context.obtainStyledAttributes(attrs, R.styleable.MoImageView).apply {
            state.placeholderRes = getResourceId(R.styleable.MoImageView_placeholderImage, 0)
            state.errorRes = getResourceId(R.styleable.MoImageView_failureImage, 0)
            recycle()
        }
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.scaleType)).apply {
            state.scaleType = MoImageViewState.readDefaultScaleType(this)
            recycle()
        }
    }

    /** Shows the picture at [url], once the view has its size; an empty URL shows the error image. */
    fun setUrl(url: String?) {
        this.url = url
        if (url.isNullOrEmpty()) {
            showResource(state.errorRes)
            return
        }
        showResource(state.placeholderRes)
        // doOnLayout runs now if the view is laid out, otherwise after layout; the check means
        // setUrl(a) then setUrl(b) before layout loads only b.
        doOnLayout { if (this.url == url) load(url) }
    }

    private fun load(url: String) {
        // The size is read here, after layout, so the fixer and processors see real dimensions
        // rather than 0.
        state.viewWidth = width
        state.viewHeight = height
        val resolved = MoImageHelper.resolveUrl(url, width, height, null)
        Phenix.g().load(resolved)
            .bitmapProcessors(*state.createProcessors().toTypedArray())
            .succListener(IPhenixListener<PhenixEvent> { event ->
                // a later setUrl wins over an earlier load that ends after it
                if (this.url == url) {
                    setImageDrawable(event.drawable)
                    requestListener?.onSuccess(event.resultCode, resolved, 0, event.drawable?.bitmap)
                }
                true
            })
            .failListener(IPhenixListener<PhenixEvent> { event ->
                if (this.url == url) {
                    showResource(state.errorRes)
                    requestListener?.onFailure(MoImageLoadException("load failed, code ${event.resultCode}: $resolved"))
                }
                true
            })
            .fetch()
    }

    private fun showResource(res: Int) {
        // Resource 0 means unset, so the view is cleared instead of calling setImageResource(0).
        if (res != 0) setImageResource(res) else setImageDrawable(null)
    }
}
