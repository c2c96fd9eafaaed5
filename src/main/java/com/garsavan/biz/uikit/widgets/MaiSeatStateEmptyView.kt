/*
 * A full-page placeholder state view that inflates its layout into itself: an image, a text line
 * and a retry button. The init block sets a network-error image and a default error string and
 * points contentView at the view. The page-state host can then change the text with update, swap
 * the image with updateImage, and show the retry button with setOnRetryClickListener.
 */
package com.garsavan.biz.uikit.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.garsavan.basic.language.getLanguageString
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.biz_uikit.R
import com.garsavan.biz_uikit.databinding.ViewStateViewCommonPlaceholdMaiseatBinding
import com.garsavan.uikit.ui.page.pagestate.IPageStateView

class MaiSeatStateEmptyView(context: Context) : ConstraintLayout(context), IPageStateView {

    private val binding = ViewStateViewCommonPlaceholdMaiseatBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Assigned to the view itself in init, so the host shows this whole layout.
     */
    override var contentView: View? = null

    init {
        binding.ivPlaceHold.setImageResource(R.drawable.view_state_net_error_maiseat)
        binding.tvPlaceHold.text = getLanguageString(com.garsavan.resource.maiseat.R.string.common_DEFAULT_ERROR)
        contentView = this
    }

    override fun setOnRetryClickListener(text: String, listener: OnClickListener) {
        // The retry button is made visible only here, together with its label and listener.
        binding.btnRetry.visibility = VISIBLE
        binding.btnRetry.text = text
        binding.btnRetry.setOnClickListener(listener)
    }

    override fun update(code: String?, msg: String?) {
        LogUtils.log("StateView", "StateEmptyView update: code = $code, msg = $msg")
        // A null or empty message keeps the current text, so the default error line stays.
        if (!msg.isNullOrEmpty()) {
            binding.tvPlaceHold.text = msg
        }
    }

    override fun updateImage(imgRes: Int) {
        binding.ivPlaceHold.setImageResource(imgRes)
    }

    /**
     * The show and hide hooks take no action for this view.
     */
    override fun onPageShow() {
    }

    override fun onPageHide() {
    }

}
