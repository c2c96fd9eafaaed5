/*
 * Builds a Dialog that shows a loading indicator. The indicator is either a built-in spinner from
 * LoadingDialogBinding or a view supplied by a LoadingViewProvider. The provider is copied from
 * the companion's defaultProvider when each object is created, so changing the default later
 * affects only dialogs created afterwards. When a provider view exists, show and dismiss call the
 * provider's onShow and onDismiss hooks; otherwise they start or cancel the spinner's rotation
 * animator.
 */
package com.garsavan.uikit.ui.widget

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import com.garsavan.uikit.R
import com.garsavan.uikit.databinding.LoadingDialogBinding

class HKTLoadingDialog(
    context: Context,
    cancelable: Boolean,
    dimBackground: Boolean
) {

    /**
     * Custom LoadingView 
     */
    interface LoadingViewProvider {
        fun createView(context: Context): View
        fun getThemeResId(): Int? = null
        fun onShow(view: View) {}
        fun onDismiss(view: View) {}
    }

    companion object {
        /**
         * This is a process-wide default that every new instance reads at construction.
         */
        var defaultProvider: LoadingViewProvider? = null
    }

    var provider = defaultProvider
    val dialog: Dialog

    var contentView: View? = null
    var rotationAnimator: ObjectAnimator? = null

    init {

        if (provider == null) {
            // default Loading
            dialog = Dialog(context, R.style.Loading)
            val binding = LoadingDialogBinding.inflate(LayoutInflater.from(context))

            // Apply rotation animation to the progress icon
            rotationAnimator = ObjectAnimator.ofFloat(
                binding.loadingProgress,
                "rotation",
                0f,
                360f
            ).apply {
                // A linear rotation from 0 to 360 degrees over 1000 ms, repeated forever, gives
                // one steady turn per second.
                duration = 1000
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
            dialog.setContentView(binding.root)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setGravity(Gravity.CENTER)
        } else {
            // A provider must return a non-null theme id from getThemeResId, because the interface
            // default of null fails the !! here.
            dialog = Dialog(context, provider!!.getThemeResId()!!)
            contentView = provider!!.createView(context).also {
                dialog.setContentView(it)
            }

            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.window?.setGravity(Gravity.CENTER)
            // Provider views fill the whole window, so the window background is made transparent
            // and the view draws its own.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        if (dimBackground) {
            dialog.window?.setDimAmount(0.5f)
        } else {
            // Clearing the flag removes the dim entirely instead of setting the dim amount to
            // zero.
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        dialog.setCancelable(cancelable)
        // The same flag controls both back-button cancellation and outside-touch cancellation.
        dialog.setCanceledOnTouchOutside(cancelable)
    }

    fun show() {
        val view = contentView
        // The hook or the animator runs before dialog.show, so the view is set up or the spinner
        // is already turning when the dialog appears.
        if (provider != null && view != null) provider?.onShow(view) else rotationAnimator?.start()
        dialog.show()
    }

    fun dismiss() {
        // Skipping this block when the dialog is not showing avoids calling onDismiss or
        // cancelling the animator a second time.
        if (dialog.isShowing) {
            if (provider != null && contentView != null){
                provider?.onDismiss(contentView!!)
            } else rotationAnimator?.cancel()
            dialog.dismiss()
        }
    }

    class Builder(context: Context)

}
