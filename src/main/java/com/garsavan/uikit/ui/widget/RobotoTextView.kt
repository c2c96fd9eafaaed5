/*
 * Extends IMSTextView with a Roboto font chosen by robotoFontStyle, where 1 is medium, 2 is bold
 * and any other value is regular. Each time a typeface is set, the stored fontWeight is applied
 * again, because that weight was built into the typeface being replaced.
 */
package com.garsavan.uikit.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.garsavan.uikit.R
import kotlin.jvm.JvmOverloads

@SuppressLint("CustomViewStyleable")
class RobotoTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : IMSTextView(context, attrs) {

    // Raw style value, written without touching the typeface
    private var fontStyle: Int = 0

    var robotoFontStyle: Int
        get() = fontStyle
        set(value) {
            // Writing the same value again skips reloading the font.
            if (fontStyle == value) return
            fontStyle = value
            typeface = ResourcesCompat.getFont(
                context, when (value) {
                    1 -> R.font.roboto_medium
                    2 -> R.font.roboto_bold
                    else -> R.font.roboto_regular
                }
            )
            // Weights of zero or below, including the unset marker -1, are not applied.
            if (fontWeight > 0)
                fontWeight = fontWeight
        }

    init {
        attrs?.let { s->
            val ta = context.obtainStyledAttributes(s, R.styleable.RobotoTextView)
            // This falls back to 0, which means regular, when the attribute is absent.
            fontStyle = ta.getInt(R.styleable.RobotoTextView_robotoFontStyle, 0)
            ta.recycle()
        }
        typeface = ResourcesCompat.getFont(
            context, when (fontStyle) {
                1 -> R.font.roboto_medium
                2 -> R.font.roboto_bold
                else -> R.font.roboto_regular
            }
        )
        // The weight the parent's init applied went with the typeface it was applied to.
        if (fontWeight > 0)
            fontWeight = fontWeight
    }
}
