/*
 * Empty-data placeholder: inflates the shared placeholder layout into itself, shows a no-data
 * image with localized text, and serves as its own content view. Callers can replace the text or
 * the image, or reveal a retry button with a label and listener; the show and hide callbacks do
 * nothing.
 */
package com.jalrilin.android.home.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.garsavan.basic.language.getLanguageString
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.uikit.ui.page.pagestate.IPageStateView
import com.jalrilin.android.home.R
import com.jalrilin.android.home.databinding.ViewStatePlaceholdVtBinding

class VtStateEmptyView(context: Context) : ConstraintLayout(context), IPageStateView {
    /**
     * Inflated with this view as parent, so the placeholder's children end up inside this
     * ConstraintLayout.
     */
    private val binding: ViewStatePlaceholdVtBinding =
        ViewStatePlaceholdVtBinding.inflate(LayoutInflater.from(context), this)

    override var contentView: View? = null

    init {
        binding.placeholderImage.setImageResource(R.drawable.view_state_no_data_vt)
        binding.placeholderText.text = getLanguageString(com.garsavan.resource.jalrilin.R.string.common_nodata)

        contentView = this
    }

    override fun onPageShow() {
    }

    override fun onPageHide() {
    }

    /**
     * A repeat call replaces the label and listener; nothing in this class hides the button again.
     */
    override fun setOnRetryClickListener(text: String, listener: OnClickListener) {
        binding.retryButton.visibility = VISIBLE
        binding.retryButton.text = text
        binding.retryButton.setOnClickListener(listener)
    }

    override fun update(code: String?, msg: String?) {
        LogUtils.i("StateView", "StateEmptyView update: code = $code, msg = $msg")
        // A null or empty msg keeps the current text, e.g. update("404", "") leaves the no-data
        // text; code is only logged.
        if (!msg.isNullOrEmpty()) {
            binding.placeholderText.text = msg
        }
    }

    override fun updateImage(imgRes: Int) {
        binding.placeholderImage.setImageResource(imgRes)
    }
}
