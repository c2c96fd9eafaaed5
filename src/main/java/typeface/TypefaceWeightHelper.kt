package typeface

import android.graphics.Typeface
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Weighted typefaces for FontWeightSpan (API 28+).
 */
object TypefaceWeightHelper {
    /** Medium weight unless another is given; the italic style is kept. */
    @RequiresApi(Build.VERSION_CODES.P)
    fun withWeight(typeface: Typeface, weight: Int = 500): Typeface = Typeface.create(typeface, weight, typeface.isItalic)
}
