/*
 * Provides bitmap helpers for the processors: scaling an image to fit inside a box, scaling it to
 * a target width, and drawing it with rounded corners or as a circle with an optional border.
 * Output bitmaps come from the caller's BitmapSupplier, and the source's hasAlpha flag is copied
 * onto them. drawWithMatrix runs under bitmapLock, which is a real ReentrantLock only on the
 * listed device models and a no-op lock everywhere else.
 */
package com.alibaba.pictures.phenix

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.util.Log

import com.alibaba.pictures.moimage.MoImageLogger
import com.alibaba.pictures.moimage.MoImageViewState
import com.taobao.phenix.bitmap.BitmapProcessor

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

object MoTransformationUtils {

    private const val TAG = "TransformationUtils"

    /**
     * Build.MODEL values for which bitmapLock becomes a real ReentrantLock.
     */
    private val MODELS_IN_WHICH_RECYCLE_FAILS: Set<String?> = HashSet<String?>(listOf("XT1085", "XT1092", "XT1093", "XT1094", "XT1095", "XT1096", "XT1097", "XT1098", "XT1031", "XT1028", "XT937C", "XT1032", "XT1008", "XT1033", "XT1035"
            , "XT1034", "XT939G", "XT1039", "XT1040", "XT1042", "XT1045", "XT1063", "XT1064", "XT1068", "XT1069", "XT1072", "XT1077", "XT1078", "XT1079"))

    /**
     * A [java.util.concurrent.locks.Lock] that allows all callers to proceed without actually
     * locking.
     */
    class NoLock : Lock {

        override fun lock() {
            // do nothing
        }

        override fun lockInterruptibly() {
            // do nothing
        }

        override fun tryLock(): Boolean {
            return true
        }

        override fun tryLock(time: Long, unit: TimeUnit): Boolean {
            return true
        }

        override fun unlock() {
            // do nothing
        }

        // Since this throws, code using a NoLock must not try to wait on a condition.
        override fun newCondition(): Condition {
            throw UnsupportedOperationException("Should not be called")
        }
    }

    /**
     * The lock type is chosen once, when the object is initialized, from the running device's
     * model.
     */
    @JvmField
    val bitmapLock: Lock = if (MODELS_IN_WHICH_RECYCLE_FAILS.contains(Build.MODEL)) ReentrantLock() else NoLock()

    /**
     * Shared paint with dithering and bitmap filtering, used for every matrix draw in
     * drawWithMatrix.
     */
    @JvmField
    val DEFAULT_PAINT = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)

    private val CIRCLE_CROP_BITMAP_PAINT = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG
            or Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    @JvmStatic
    fun drawWithMatrix(source: Bitmap, target: Bitmap, matrix: Matrix) {
        // The canvas draw and setBitmap(null), which detaches the canvas from target, both happen
        // before the unlock in finally, even if drawing throws.
        bitmapLock.lock()
        try {
            val canvas = Canvas(target)
            canvas.drawBitmap(source, matrix, DEFAULT_PAINT)
            canvas.setBitmap(null)
        } finally {
            bitmapLock.unlock()
        }
    }

    @JvmStatic
    fun fitInside(pool: BitmapProcessor.BitmapSupplier, inBitmap: Bitmap, width: Int, height: Int): Bitmap {
        // Returns the input unchanged when either side is zero or it already matches the requested
        // size exactly.
        return if (inBitmap.width == 0 || inBitmap.height == 0 || inBitmap.width == width && inBitmap.height == height) {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "requested target size matches input, returning input")
            }
            inBitmap
        } else {
            val widthPercentage = width / inBitmap.width.toFloat()
            val heightPercentage = height / inBitmap.height.toFloat()
            // The smaller ratio keeps the whole image inside the box; for example, 400x200 into
            // 100x100 gives ratios 0.25 and 0.5, so the scale is 0.25 and the result is 100x50.
            val minPercentage = Math.min(widthPercentage, heightPercentage)
            val targetWidth = Math.round(minPercentage * inBitmap.width)
            val targetHeight = Math.round(minPercentage * inBitmap.height)
            // Rounded target size equal to the input means no scaling is needed.
            if (inBitmap.width == targetWidth && inBitmap.height == targetHeight) {
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "adjusted target size matches input, returning input")
                }
                inBitmap
            } else {
                // The pooled bitmap size is truncated rather than rounded, and a null source
                // config falls back to ARGB_8888.
                val bitmap = pool.get((inBitmap.width * minPercentage).toInt(), (inBitmap.height * minPercentage).toInt(), if (inBitmap.config != null) inBitmap.config else Bitmap.Config.ARGB_8888)
                copyHasAlpha(inBitmap, bitmap)
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "request: $width" + "x" + height)
                    Log.v(TAG, "toFit:   " + inBitmap.width + "x" + inBitmap.height)
                    Log.v(TAG, "toReuse: " + bitmap.width + "x" + bitmap.height)
                    Log.v(TAG, "minPct:   $minPercentage")
                }

                val matrix = Matrix()
                // A uniform scale anchored at the origin, so the image fills the new bitmap from
                // its top-left corner.
                matrix.setScale(minPercentage, minPercentage)
                drawWithMatrix(inBitmap, bitmap, matrix)
                bitmap
            }
        }
    }


    @JvmStatic
    fun scaleToWidth(pool: BitmapProcessor.BitmapSupplier, bitmap: Bitmap?, width: Int, height: Int): Bitmap? {
        if (null == bitmap) {
            return null
        }
        if (bitmap.width == width && bitmap.height == height) {
            return bitmap
        }
        val result: Bitmap
        val matrix: Matrix
        val scale: Float = width.toFloat() / bitmap.width
        result = pool.get(width, (bitmap.height * scale).toInt(), if (bitmap.config != null) bitmap.config else Bitmap.Config.ARGB_8888)
        matrix = Matrix().apply {
            setScale(scale, scale)
            // 0.5f.toInt() is 0, so this translation moves nothing.
            val translate = 0.5f.toInt().toFloat()
            postTranslate(translate, translate)
        }
        copyHasAlpha(bitmap, result)
        val canvas = Canvas(result)
        canvas.drawBitmap(bitmap, matrix, Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG))
        canvas.setBitmap(null)
        return result
    }

    @JvmStatic
    fun copyHasAlpha(inBitmap: Bitmap, outBitmap: Bitmap) {
        // Keeps the pooled output's transparency flag in step with the source.
        outBitmap.setHasAlpha(inBitmap.hasAlpha())
    }

    /**
     * Returns null if either argument is null; otherwise it draws into a same-size ARGB_8888
     * bitmap from the supplier, or a newly created one when the supplier returns null.
     */
    fun applyRoundedCorners(bitmapSupplier: BitmapProcessor.BitmapSupplier, bitmap: Bitmap?, rp: MoImageViewState.RoundingParams?): Bitmap? {
        if (bitmap == null || rp == null) {
            return null
        }
        val radii = rp.getRadii()
        val strokeSize = rp.borderWidth
        val strokeColor = rp.borderColor
        var output = bitmapSupplier.get(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        if (output == null) {
            output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            MoImageLogger.log("borderCrop: creat new Bitmap +" + " w=" + bitmap.width + ",h=" + bitmap.height + "this=" + this)
        } else {
            MoImageLogger.log("borderCrop: use recycle Bitmap +" + " w=" + bitmap.width + ",h=" + bitmap.height + "this=" + this)
        }
        val canvas = Canvas(output!!)
        // The border stroke is centred on a path inset by half the width so its outer edge meets
        // the bitmap edge; with width 4 on 100x100 the rectangle runs 2 to 98 and the circle
        // radius is 48.
        if (strokeSize > 0) {
            val mBorderPain = Paint().apply {
                color = if (strokeColor == 0) Color.DKGRAY else strokeColor
                strokeWidth = strokeSize
                style = Paint.Style.STROKE
                isAntiAlias = true
            }
            val path = Path()
            if (rp.isCircle) {
                val min = Math.min(bitmap.width, bitmap.height).toFloat()
                path.addCircle(bitmap.width / 2f, bitmap.height / 2f, (min - strokeSize) / 2, Path.Direction.CCW)
            } else {
                val halfBorderWidth = strokeSize / 2
                path.addRoundRect(RectF(halfBorderWidth, halfBorderWidth, (bitmap.width - halfBorderWidth), (bitmap.height - halfBorderWidth)), radii, Path.Direction.CCW)
            }
            canvas.drawPath(path, mBorderPain)
        }
        // The image is drawn unscaled through a clamped BitmapShader and filled into a path inset
        // by the full border width, so it meets the stroke's inner edge: a 4-98 rectangle becomes
        // 4-96, and a circle gets radius 46.
        val paint = Paint().apply {
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            isAntiAlias = true
        }
        val path = Path()
        if (rp.isCircle) {
            val min = Math.min(bitmap.width, bitmap.height).toFloat()
            path.addCircle(bitmap.width / 2f, bitmap.height / 2f, min / 2 - strokeSize, Path.Direction.CCW)
        } else {
            path.addRoundRect(RectF(strokeSize, strokeSize, (bitmap.width - strokeSize), (bitmap.height - strokeSize)), radii, Path.Direction.CCW)
        }
        canvas.drawPath(path, paint)
        // Detaches the canvas so only the returned bitmap holds the drawn pixels.
        canvas.setBitmap(null)
        return output
    }
}
