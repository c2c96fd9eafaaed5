/*
 * Text view that draws its text in the icon font from the resource module, and can turn its
 * content around its centre by a set angle.
 */
package com.garsavan.uikit.ui.widget.iconfont

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import com.garsavan.resource.R

class HKIconFontTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs, 0) {

    init {
        val typeface = ResourcesCompat.getFont(context, R.font.iconfont)
        setTypeface(typeface)
    }

    private var rotateAngle: Int = 0

    /**
     * 通过Canvas旋转实现
     */
    override fun onDraw(canvas: Canvas) {
        // The canvas is rotated before super.onDraw so the text is drawn already turned. The pivot
        // is the integer centre, so a 101×40 view pivots at (50, 20). An angle of 0 skips
        // rotation.
        if (rotateAngle > 0) {
            canvas.rotate(rotateAngle.toFloat(), (measuredWidth / 2).toFloat(), (measuredHeight / 2).toFloat())
        }
        super.onDraw(canvas)
    }

    fun setRotateAngle(@IntRange(from = 0, to = 360) rotateAngle: Int) {
        this.rotateAngle = rotateAngle
        // Without invalidate the new angle would show only at the next unrelated redraw.
        invalidate()
    }
}
