package com.garsavan.uikit.ui.widget.span

import android.graphics.Typeface
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Weighted typefaces for FontWeightSpan (API 28+).
 */
object TypefaceWeightHelper {
    /** The typeface at medium weight (500), keeping its italic style. */
    @RequiresApi(Build.VERSION_CODES.P)
    fun withWeight(typeface: Typeface): Typeface = Typeface.create(typeface, 500, typeface.isItalic)
}
