/*
 * Span that swaps the paint's typeface at both measure and draw time, so measured width matches
 * the drawn text.
 */
package com.garsavan.uikit.ui.widget.span

import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A span that changes the font weight.
 */
class FontWeightSpan : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        applyFontWeight(tp)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyFontWeight(textPaint)
    }

    companion object {
        fun applyFontWeight(paint: TextPaint) {
            // A paint without a typeface falls back to Typeface.DEFAULT, so there is always a base
            // to derive from.
            val oldTypeface = paint.typeface ?: Typeface.DEFAULT
            // From API 28 the weight comes from TypefaceWeightHelper.withWeight. Below that, the
            // typeface is only recreated in NORMAL style.
            val newTypeface = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TypefaceWeightHelper.withWeight(oldTypeface)
            } else {
                // API 28 以下，应用常规绘制模式
                Typeface.create(oldTypeface, Typeface.NORMAL)
            }
            paint.typeface = newTypeface
        }
    }
}
