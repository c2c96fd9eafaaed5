/*
 * Fixes the look and behaviour of a bottom sheet so subclasses only supply content. The final
 * overrides set 16dp corners, a 0.6 dim, dragging, closing on outside taps, and skipping the
 * collapsed state. onCreateView calls initViews before createContentView and returns the latter as
 * the sheet's view. The peek height is derived from the display height.
 */
package com.garsavan.biz.uikit.page

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.garsavan.basic.utils.blankj.SizeUtils
import com.garsavan.basic.utils.blankj.Utils
import com.garsavan.uikit.ui.component.superbottomsheet.SuperBottomSheetFragment

abstract class HKTSuperBottomSheetFragment : SuperBottomSheetFragment() {
    abstract fun initViews()

    abstract fun createContentView(): View

    final override fun getCornerRadius(): Float {
        return SizeUtils.dp2px(16).toFloat()
    }

    final override fun getDimAmount(): Float {
        return 0.6f
    }

    final override fun isDraggable(): Boolean {
        return true
    }

    final override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    final override fun isSkipCollapsed(): Boolean {
        return true
    }

    /**
     * The parent's view is built but discarded; initViews runs before createContentView, so
     * subclasses must prepare any state the content needs there.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        initViews()
        return createContentView()
    }

    /**
     * Peek height is the display height minus its 9/16 in integer math, leaving about 7/16: 1600
     * px gives 1600 - 900 = 700. Without a WindowManager, both terms are -1, and -1*9/16 truncates
     * to 0, so the result is -1.
     */
    final override fun getPeekHeight(): Int {
        val wm = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        return (if (wm == null) -1 else {
            val point = Point()
            wm.defaultDisplay.getSize(point)
            point.y }) -
                ((Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.let {
                    val point = Point()
                    it.defaultDisplay.getSize(point)
                    point.y
                } ?: -1) * 9 / 16
    }
}
