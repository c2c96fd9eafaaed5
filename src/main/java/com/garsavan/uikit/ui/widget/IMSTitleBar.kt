/*
 * A ConstraintLayout title bar that inflates LayoutTitleBarBinding into itself. It wires the back
 * button to an optional callback and offers setters for the title text, the text colors and the
 * background.
 */
package com.garsavan.uikit.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garsavan.uikit.databinding.LayoutTitleBarBinding
import kotlin.jvm.JvmOverloads

class IMSTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Although this is lazy, the init block reads binding, so the layout is inflated and attached
     * during construction.
     */
    private val binding by lazy {
        LayoutTitleBarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * This is exposed as a plain Java field, and when it is null a back click does nothing.
     */
    @JvmField
    var clickBackCallback: (() -> Unit)? = null

    init {
        binding.backButton.setOnClickListener {
            clickBackCallback?.invoke()
        }
    }

    /**
     * 返回按钮的点击改由 listener 处理
     */
    fun setLeftButtonListener(listener: OnClickListener) {
        // This replaces the listener set in init, so clickBackCallback no longer fires after the
        // call.
        binding.backButton.setOnClickListener(listener)
    }

    fun setToolBarBackgroundResource(@DrawableRes res: Int) {
        setBackgroundResource(res)
    }

    /**
     * This takes a color resource id and resolves it against this view's context; it does not take
     * a raw ARGB value.
     */
    fun setToolBarBackgroundColor(@ColorRes res: Int) {
        setBackgroundColor(ContextCompat.getColor(context, res))
    }

    fun setTitle(title: String) {
        binding.titleView.text = title
    }

    /**
     * The Int overload treats its value as a string resource id.
     */
    fun setTitle(title: Int) {
        binding.titleView.setText(title)
    }

    fun setBackButtonTextColor(@ColorRes res: Int) {
        binding.backButton.setTextColor(ContextCompat.getColor(context, res))
    }

    fun setTitleTextColor(@ColorRes res: Int) {
        binding.titleView.setTextColor(ContextCompat.getColor(context, res))
    }

    companion object {
        /**
         * This is passed as defStyleAttr, where zero means no default style attribute is looked
         * up.
         */
        private const val DEFAULT_VALUE = 0
    }
}
