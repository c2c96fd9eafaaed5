/*
 * Inflates the home title bar into a safe-area frame, exposes a click hook for its
 * language/currency label, and keeps at most one popup reference, dismissed and cleared on demand
 * or when the view leaves the window.
 */
package com.jalrilin.android.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.garsavan.uikit.ui.widget.SafeAreaFrameLayout
import com.jalrilin.android.home.databinding.ViewHomeTitleBarBinding

class HomeTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SafeAreaFrameLayout(context, attrs) {

    @JvmField
    var popupWindow: PopupWindow? = null
    val binding: ViewHomeTitleBarBinding =
        ViewHomeTitleBarBinding.inflate(LayoutInflater.from(context), this, true)

    fun dismissPopup() {
        popupWindow?.apply {
            if (isShowing) dismiss()
        }
        // Cleared whether or not the popup was showing, so after each call the view no longer
        // holds it.
        popupWindow = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissPopup()
    }

    fun setOnLanguageCurrencyClickListener(listener: View.OnClickListener) {
        binding.languageCurrencyTv.setOnClickListener(listener)
    }
}
