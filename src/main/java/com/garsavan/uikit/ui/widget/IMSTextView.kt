package com.garsavan.uikit.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.TypefaceCompat
import com.garsavan.basic.language.getLanguageString
import com.garsavan.uikit.R
import kotlin.jvm.JvmOverloads

/**
 * IMSTextView - Custom TextView with multi-language support
 * 
 * Features:
 * - Multi-language text resolution
 * - Extended font weight support
 * 
 */
@SuppressLint("CustomViewStyleable")
open class IMSTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // Raw weight value, written without touching the typeface
    private var fontWeightValue = -1

    /**
     * Custom font weight setter/getter
     * Automatically applies the weight to the current typeface
     */
    @setparam:IntRange(from = 1, to = 1000)
    var fontWeight: Int
        get() = fontWeightValue
        set(value) {
            fontWeightValue = value
            // If no typeface exists yet, only the raw value is stored. The init block retries
            // later via post.
            val tf = typeface ?: return
            // Rebuilds the typeface at the requested weight and keeps the current italic state.
            setTypeface(TypefaceCompat.create(context, tf, value, tf.isItalic))
        }

    init {
        attrs?.let {
            // Resolve @string reference to real localized text
            val st = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.text))
            val strId = st.getResourceId(0, 0)
            // Replaces the text that the superclass set from android:text with the localized
            // lookup. If the lookup returns null, the original text stays.
            if (strId != 0) getLanguageString(strId)?.let(this::setText)
            st.recycle()

            // Support custom fontWeight attr
            val ta = context.obtainStyledAttributes(it, R.styleable.HKTextView)
            // android:textFontWeight wins when both attributes are present.
            when {
                ta.hasValue(R.styleable.HKTextView_android_textFontWeight) -> {
                    fontWeightValue = ta.getInt(R.styleable.HKTextView_android_textFontWeight, -1)
                }
                ta.hasValue(R.styleable.HKTextView_textFontWeight) -> {
                    fontWeightValue = ta.getInt(R.styleable.HKTextView_textFontWeight, -1)
                }
            }
            ta.recycle()
        }

        // Try to apply font weight:
        // 1. If typeface not ready yet → retry later via post
        // 2. Otherwise, set immediately
        if (fontWeight != -1) {
          if(typeface == null){
              // Deferred so it runs after subclass init blocks finish. RobotoTextView, for
              // example, only sets its typeface in its own init.
              post { fontWeight = fontWeight }
          }else fontWeight = fontWeight
        }
    }
    
}
