/*
 * Holds one image view's display settings and turns them into an ordered list of Phenix bitmap
 * processors. createProcessors picks a crop or scale step, then may add a rounded-border step,
 * then may wrap everything for RGB_565 output. getCacheKey builds a key from the view size and
 * corner radii. RoundingParams stores per-corner flags and an 8-float radii array, which getRadii
 * trims by those flags. The companion functions map integer XML attribute values from a TypedArray
 * to GScaleType.
 */
package com.alibaba.pictures.moimage

import android.content.res.TypedArray
import android.graphics.PointF
import android.graphics.drawable.Drawable

import com.alibaba.pictures.phenix.Bitmap565Processor
import com.alibaba.pictures.phenix.CenterCropProcessor
import com.alibaba.pictures.phenix.CenterInsideProcessor
import com.alibaba.pictures.phenix.FitCenterProcessor
import com.alibaba.pictures.phenix.FitHeightProcessor
import com.alibaba.pictures.phenix.FitWidthProcessor
import com.alibaba.pictures.phenix.FitXYCropProcessor
import com.alibaba.pictures.phenix.PhenixBorderProcessor
import com.alibaba.pictures.phenix.PointFocusCropProcessor
import com.alibaba.pictures.phenix.Proxy565Processor
import com.taobao.phenix.bitmap.BitmapProcessor

import java.util.Arrays

class MoImageViewState {
    @JvmField
    var placeholderRes = 0
    @JvmField
    var errorRes = 0
    @JvmField
    var emptyRes = 0
    @JvmField
    var scaleType: MoImageView.GScaleType? = null
    @JvmField
    var placeholderScaleType: MoImageView.GScaleType? = null
    @JvmField
    var errorScaleType: MoImageView.GScaleType? = null
    @JvmField
    var focusPoint: PointF? = null
    @JvmField
    var animated = false
    @JvmField
    var imageWidth = 0
    @JvmField
    var imageHeight = 0
    @JvmField
    var placeholder: Drawable? = null
    @JvmField
    var errorDrawable: Drawable? = null
    @JvmField
    var viewWidth = 0
    @JvmField
    var viewHeight = 0

    /**
     * 为 true 时不创建任何 processor
     */
    @JvmField
    var processorsDisabled = false
    @JvmField
    var rotationDegrees = 0

    /**
     * 支持配置，Bitmap的ARGB8888类型更换为RGB_565
     */
    @JvmField
    var use565Config = false
    /**
     * Nullable; createProcessors skips the border step only when this is exactly true, so null and
     * false both allow it.
     */
    @JvmField
    var isNoSkipBetweenSliding: Boolean? = false
    @JvmField
    var optionFlag: Boolean? = false

    /**
     * All four corner flags start true, but hasRounding stays false and radii null until
     * setAllRadii gets a positive value, so by default no rounding is applied.
     */
    @JvmField
    var roundingParams: RoundingParams = RoundingParams().apply {
        topLeftRounded = true
        topRightRounded = true
        bottomLeftRounded = true
        bottomRightRounded = true
    }

    /**
     * When set to WEBPANI, createProcessors never adds the border processor.
     */
    @JvmField
    var imageViewType = MoImageView.ImageViewType.DEFAULT

    /**
     * 处理器
     * 处理顺序 裁切=》圆角=》图片配置
     */
    fun createProcessors(): ArrayList<BitmapProcessor> {
        // When processorsDisabled is set, the caller gets an empty list and the bitmap passes
        // through unchanged.
        val processors = ArrayList<BitmapProcessor>()
        if (processorsDisabled) {
            return processors
        }
        // 处理裁切
        var primaryCrop: BitmapProcessor? = null
        // A null scaleType skips this block, leaving primaryCrop null for the fallback below; the
        // else branch covers every remaining type (CENTER_INSIDE, CENTER, FIT_START, FIT_END,
        // MATRIX).
        scaleType?.apply {
            // Inside apply, this is the GScaleType, so the enclosing state is captured to reach
            // the view size and focus point.
            val contentView = this@MoImageViewState
            primaryCrop = when (this) {
                MoImageView.GScaleType.CENTER_CROP -> CenterCropProcessor(contentView.viewWidth, contentView.viewHeight)
                MoImageView.GScaleType.FIT_CENTER -> FitCenterProcessor(contentView.viewWidth, contentView.viewHeight)
                MoImageView.GScaleType.FIT_XY -> FitXYCropProcessor(contentView.viewWidth, contentView.viewHeight)
                MoImageView.GScaleType.FOCUS_CROP -> PointFocusCropProcessor(contentView.viewWidth, contentView.viewHeight, contentView.focusPoint)
                MoImageView.GScaleType.FIT_WIDTH -> FitWidthProcessor(contentView.viewWidth, contentView.viewHeight)
                MoImageView.GScaleType.FIT_HEIGHT -> FitHeightProcessor(contentView.viewWidth, contentView.viewHeight)
                else -> CenterInsideProcessor(contentView.viewWidth, contentView.viewHeight)
            }
        }
        // Fallback when no scale type is set: with rounding the image is stretched to the exact
        // view size, without it the image is fitted inside the view.
        if (primaryCrop == null) {
            primaryCrop = if (roundingParams.hasRounding) {
                FitXYCropProcessor(viewWidth, viewHeight)
            } else {
                CenterInsideProcessor(viewWidth, viewHeight)
            }
        }
        // The crop step is always first, so later steps work on a bitmap already sized to the
        // view.
        processors.add(primaryCrop as BitmapProcessor)
        // 处理圆角
        if (isNoSkipBetweenSliding != true && imageViewType != MoImageView.ImageViewType.WEBPANI && roundingParams.hasRounding) {
            // The border processor gets this same RoundingParams instance by reference, so later
            // edits to it are seen by that processor.
            processors.add(PhenixBorderProcessor().apply {
                roundingParams = this@MoImageViewState.roundingParams
            })
        }
        // 处理正常的配置
        if (use565Config) {
            // Each processor is wrapped in Proxy565Processor and a Bitmap565Processor is appended
            // last; for example, crop plus border becomes three entries.
            val list = ArrayList<BitmapProcessor>(processors.size + 1)
            for (it in processors) {
                list.add(Proxy565Processor(it))
            }
            list.add(Bitmap565Processor())
            return list
        }
        return processors
    }

    /**
     * For a 200x100 view after setAllRadii(8f), this gives "200-100-" followed by the eight radii;
     * without rounding it is just "200-100-". Calling getRadii here also zeroes the stored radii
     * of any disabled corners.
     */
    fun getCacheKey() = "$viewWidth-$viewHeight-" + if (roundingParams.hasRounding) ("" + Arrays.toString(roundingParams.getRadii())) else ""

    /**
     * Checks the image dimensions, not the view size; zero or negative in either one counts as
     * empty.
     */
    fun hasEmptySize(): Boolean {
        return imageWidth <= 0 || imageHeight <= 0
    }

    class RoundingParams {

        @JvmField
        var topLeftRounded = false
        @JvmField
        var topRightRounded = false
        @JvmField
        var bottomLeftRounded = false
        @JvmField
        var bottomRightRounded = false
        /**
         * Eight values as x/y radius pairs in the order top-left, top-right, bottom-right,
         * bottom-left, the layout Path.addRoundRect expects.
         */
        @JvmField
        var radii: FloatArray? = null
        /**
         * Only setAllRadii sets this to true, and nothing shown resets it to false.
         */
        @JvmField
        var hasRounding = false
        /**
         * Makes applyRoundedCorners draw a circle sized by the shorter side instead of a rounded
         * rectangle.
         */
        @JvmField
        var isCircle = false
        /**
         * Stroke width in bitmap pixels; 0 or less means applyRoundedCorners draws no border.
         */
        @JvmField
        var borderWidth = 0f
        /**
         * A value of 0 is drawn as dark gray by applyRoundedCorners.
         */
        @JvmField
        var borderColor = 0

        /**
         * Zeroes the pair for each disabled corner in the stored array itself, so re-enabling a
         * corner later does not restore its radius.
         */
        fun getRadii(): FloatArray {
            val radii = radii
            val rawCorners = if (radii != null && radii.size == 8) radii else null
            if (rawCorners != null) {
                if (!topLeftRounded) {
                    rawCorners[0] = 0f
                    rawCorners[1] = 0f
                }
                if (!topRightRounded) {
                    rawCorners[2] = 0f
                    rawCorners[3] = 0f
                }
                if (!bottomRightRounded) {
                    rawCorners[4] = 0f
                    rawCorners[5] = 0f
                }
                if (!bottomLeftRounded) {
                    rawCorners[6] = 0f
                    rawCorners[7] = 0f
                }
            }
            // Returns the stored array when one exists, including one whose length is not 8, which
            // stays untouched; a new all-zero array is returned only when radii is null.
            return radii ?: FloatArray(8)

        }

        /**
         * Writes the value into all eight slots even when it is zero or negative; only a positive
         * value turns hasRounding on.
         */
        fun setAllRadii(radii: Float) {
            if (radii > 0F) {
                hasRounding = true
            }
            if (null == this.radii) {
                this.radii = FloatArray(8)
            }
            Arrays.fill(this.radii!!, radii)
        }

        companion object

    }

    companion object {
        @JvmStatic
        fun readScaleType(a: TypedArray, attr: Int): MoImageView.GScaleType? {
            val resolved = if (a.getInt(attr, -1) == -1) null else when (a.getInt(attr, -1)) {
                0 -> {
                    MoImageView.GScaleType.FIT_XY
                }
                1 -> {
                    MoImageView.GScaleType.FIT_START
                }
                2 -> {
                    MoImageView.GScaleType.FIT_CENTER
                }
                3 -> {
                    MoImageView.GScaleType.FIT_END
                }
                4 -> {
                    MoImageView.GScaleType.CENTER
                }
                5 -> {
                    MoImageView.GScaleType.CENTER_INSIDE
                }
                6 -> {
                    MoImageView.GScaleType.CENTER_CROP
                }
                7 -> {
                    MoImageView.GScaleType.FOCUS_CROP
                }
                8 -> {
                    MoImageView.GScaleType.FOCUS_CROP
                }
                9 -> {
                    MoImageView.GScaleType.FIT_WIDTH
                }
                10 -> {
                    MoImageView.GScaleType.FIT_HEIGHT
                }
                else -> throw RuntimeException("XML attribute not specified!")
            }
            return resolved
        }

        @JvmStatic
        fun readDefaultScaleType(a: TypedArray): MoImageView.GScaleType? {
            // Reads index 0 using the platform android:scaleType numbering, which differs from
            // readScaleType; for example, 1 is FIT_XY here but 0 is FIT_XY there.
            return if (a.getInt(0, -1) == -1) null else when (a.getInt(0, -1)) {
                0 -> {
                    MoImageView.GScaleType.MATRIX
                }
                1 -> {
                    MoImageView.GScaleType.FIT_XY
                }
                2 -> {
                    MoImageView.GScaleType.FIT_START
                }
                3 -> {
                    MoImageView.GScaleType.FIT_CENTER
                }
                4 -> {
                    MoImageView.GScaleType.FIT_END
                }
                5 -> {
                    MoImageView.GScaleType.CENTER
                }
                6 -> {
                    MoImageView.GScaleType.CENTER_CROP
                }
                7 -> {
                    MoImageView.GScaleType.CENTER_INSIDE
                }
                else -> throw RuntimeException("XML attribute not specified!")
            }
        }
    }

}
