/*
 * Offsets this layout from the system bars, display cutouts and the soft keyboard. It does this by
 * setting its own top and bottom margins on each window insets dispatch. topSafe and _bottomSafe
 * come from XML attributes and change what the listener computes.
 */
package com.garsavan.uikit.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.garsavan.uikit.R
import kotlin.jvm.JvmOverloads
import kotlin.math.max

/**
 *
 * 系统安全区边距处理
 *
 * 该组件根据屏幕刘海/挖孔和系统栏（状态栏、导航栏）的高度，自动进行布局内边距的调整，防止内容被遮挡。
 *
 *
 */
open class SafeAreaFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var topSafe = false
    private var _bottomSafe = false
    
    init {
        attrs?.let { safeAttr ->
            val ta = context.obtainStyledAttributes(
                safeAttr,
                R.styleable.SafeAreaFrameLayout
            )
            // A top margin is applied only when this is true.
            topSafe = ta.getBoolean(R.styleable.SafeAreaFrameLayout_top_safe, false)
            _bottomSafe = ta.getBoolean(R.styleable.SafeAreaFrameLayout_bottom_safe, false)
            ta.recycle()
        }

        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->

            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // The top margin is the larger of the bar inset and the cutout inset; for example, a
            // 24 px status bar and a 32 px cutout give a top margin of 32.
            val cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())

            // max top, with top_safe only
            val topOffset = if (topSafe) max(bars.top, cutout.top) else 0

            // 清除底部的安全高度（无虚拟按键/手势导航）
            val bottomOffset = when {
                // The keyboard takes priority: while it is visible, the bottom margin equals its
                // height whatever _bottomSafe says.
                insets.isVisible(WindowInsetsCompat.Type.ime()) -> {
                    insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                }

                // When this flag is set, there is no bottom margin unless the keyboard is showing.
                _bottomSafe -> {
                   0
                }

                else -> {
                    max(bars.bottom, cutout.bottom)
                }
            }

            // The parent must give this view MarginLayoutParams. The margins move the whole
            // layout, not just its content.
            v.updateLayoutParams<MarginLayoutParams> {
                topMargin = topOffset
                bottomMargin = bottomOffset
            }

            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    fun getBottomSafe() = _bottomSafe

    fun setBottomSafe(enabled: Boolean) {
        // The new value takes effect on the next insets dispatch; this setter does not request
        // one.
        _bottomSafe = enabled
    }
}
