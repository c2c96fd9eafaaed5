/*
 * Shows the network-error placeholder. Init fills the shared placeholder layout with the error
 * image and the localized error text, update and updateImage replace them, and
 * setOnRetryClickListener reveals a retry button with the given label and click handler. Page show
 * and hide need no work here.
 */
package com.garsavan.biz.uikit.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.garsavan.basic.language.getLanguageString
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.biz_uikit.R
import com.garsavan.biz_uikit.databinding.ViewStateViewCommonPlaceholdBinding
import com.garsavan.uikit.ui.page.pagestate.IPageStateView

/**
 * 统一维护: 网络异常
 */
class StgStateNetErrorView @JvmOverloads constructor(context: Context) : ConstraintLayout(context), IPageStateView {

    private val binding: ViewStateViewCommonPlaceholdBinding
    override var contentView: View? = null

    init {
        // The binding inflates the placeholder layout with this view as its parent, so its views
        // sit inside this ConstraintLayout.
        binding = ViewStateViewCommonPlaceholdBinding.inflate(LayoutInflater.from(context), this)
        binding.ivPlaceHold.setImageResource(R.drawable.view_state_net_error)
        binding.tvPlaceHold.text = getLanguageString(com.garsavan.resource.R.string.view_state_net_error)
        // The view is its own content view until it is replaced.
        contentView = this
    }

    /**
     * 按钮点击事件回调
     */
    override fun setOnRetryClickListener(text: String, listener: View.OnClickListener) {
        // The button is made visible only here; each call replaces its label and its previous
        // listener.
        binding.btnRetry.visibility = View.VISIBLE
        binding.btnRetry.text = text
        binding.btnRetry.setOnClickListener(listener)
    }

    /**
     * 页面展示/隐藏回调
     */
    override fun onPageShow() {}
    override fun onPageHide() {}

    /**
     * 统一更新方法
     */
    override fun update(code: String?, msg: String?) {
        LogUtils.i("StateView", "StateNetErrorView update: code = $code, msg = $msg")
        // A null or empty message keeps the current text, for example the localized default set in
        // init; the code is only logged.
        if (!msg.isNullOrEmpty()) {
            binding.tvPlaceHold.text = msg
        }
    }

    override fun updateImage(imgRes: Int) {
        binding.ivPlaceHold.setImageResource(imgRes)
    }
}
