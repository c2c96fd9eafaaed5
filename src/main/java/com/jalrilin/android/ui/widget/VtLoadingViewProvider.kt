/*
 * Supplies the loading dialog with its theme and inflated layout, and starts and stops the frame
 * animation inside that layout when the dialog is shown or dismissed.
 */
package com.jalrilin.android.ui.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.garsavan.uikit.ui.widget.HKTLoadingDialog
import com.jalrilin.android.R_2

/**
 * 加载框视图提供者：提供样式、布局，并控制加载动画的启停。
 */
class VtLoadingViewProvider : HKTLoadingDialog.LoadingViewProvider {
    
    override fun getThemeResId(): Int? {
        return R_2.style.VtLoadingStyle
    }
    
    override fun createView(context: Context): View {
        // Inflating with a null parent means layout params on the XML root are not applied here;
        // the dialog decides how the view is placed.
        return LayoutInflater.from(context).inflate(R_2.layout.vt_loading_dialog, null)
    }
    
    override fun onShow(view: View) {
        // The ImageView is looked up on each call; if it is absent or its drawable is not an
        // AnimationDrawable, nothing is started.
        val imageView = view.findViewById<ImageView>(R_2.id.loadingAnimation)
        val drawable = imageView?.drawable
        if (drawable is AnimationDrawable) {
            drawable.start()
        }
    }
    
    override fun onDismiss(view: View) {
        // This must be the same view passed to onShow so the stop matches the earlier start.
        val imageView = view.findViewById<ImageView>(R_2.id.loadingAnimation)
        val drawable = imageView?.drawable
        if (drawable is AnimationDrawable) {
            drawable.stop()
        }
    }
}
