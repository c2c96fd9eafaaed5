/*
 * Shows a loading placeholder whose spinner icon turns while the page state is visible.
 * Construction inflates and binds the layout, onPageShow starts the rotation, onPageHide cancels
 * it, and update only fills in a message. The animator is built lazily from the binding, so it
 * first exists on the first show or hide call, after the binding is set.
 */
package com.garsavan.biz.uikit.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout

import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.biz_uikit.R
import com.garsavan.biz_uikit.databinding.ViewStateViewLoadingBinding
import com.garsavan.uikit.ui.page.pagestate.IPageStateView

class StgStateLoadingView @JvmOverloads constructor(context: Context) : RelativeLayout(context), IPageStateView {
    private val binding: ViewStateViewLoadingBinding
    // 加载图标无限旋转动画
    private val loadingAnim: ObjectAnimator by lazy {
        // Rotates from 0 to 360 degrees over 1000 ms with a linear interpolator and infinite
        // repeats, so the icon turns at a steady one full turn per second.
        ObjectAnimator.ofFloat(binding.loadingProgress, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }
    /**
     * Starts as the view itself until it is replaced, possibly with null.
     */
    override var contentView: View? = this

    init {
        // Inflated without attaching and then added by hand, so the binding wraps this child root
        // rather than the RelativeLayout itself.
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_state_view_loading, this, false)
        addView(inflate)
        this.binding = ViewStateViewLoadingBinding.bind(inflate)
    }

    override fun onPageHide() {
        loadingAnim.cancel()
    }

    override fun onPageShow() {
        loadingAnim.start()
    }

    override fun update(code: String?, msg: String?) {
        LogUtils.i("StateView", "StateLoadingView update: code = $code, msg = $msg")
        // A null message leaves the label as it was, so text from an earlier call stays on screen;
        // the code is only logged.
        if (msg != null) {
            binding.loadingMessage.visibility = View.VISIBLE
            binding.loadingMessage.text = msg
        }
    }

    override fun updateImage(imgRes: Int) {
    }

    override fun setOnRetryClickListener(text: String, listener: View.OnClickListener) {
    }

    companion object {
        /** The view's spinning animation. */
        @JvmStatic
        fun buildLoadingAnim(view: StgStateLoadingView): ObjectAnimator = view.loadingAnim
    }
}
