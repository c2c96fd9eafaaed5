/*
 * Fades and shrinks ViewPager2 pages by position: pages one or more widths away go transparent,
 * nearer ones stay opaque and scale down linearly.
 */
package com.garsavan.uikit.ui.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * 淡出缩放页面变换器
 * 功能：卡片完全滑出时透明，可见时随偏移量增大而缩小
 */
class FadeScalePageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val abs = Math.abs(position)
        if (abs >= 1f) {
            // 当卡片完全滑出屏幕时，完全透明
            page.alpha = 0f
        } else {
            // 卡片可见时，保持不透明
            page.alpha = 1f

            // 添加缩放效果
            val scale = Math.max(0.85f, 1 - abs * 0.15f)
            // At position 0.5 the scale is 0.925.
            page.scaleX = scale
            page.scaleY = scale
        }
    }
}
