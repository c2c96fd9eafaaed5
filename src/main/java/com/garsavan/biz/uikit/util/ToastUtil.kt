/*
 * Shows a centered toast built from a custom layout with an optional icon, a title and an optional
 * message line. showToast and showError are shortcuts that call show with styles 0 and 3. show
 * fills the inflated views and hands the view to ToastUtils.
 */
package com.garsavan.biz.uikit.util

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.garsavan.basic.utils.blankj.ToastUtils
import com.garsavan.basic.utils.blankj.Utils
import com.garsavan.basic.utils.blankj.ViewUtils
import com.garsavan.biz_uikit.R

object ToastUtil {

fun showToast(str: String?) {
    show(str, null, 0)
}

fun showError(str: String?) {
    show(str, null, 3)
}

/**
 * Style 2 shows the success icon and 3 the error icon. Any other value, including 0 and null,
 * hides the icon. A null or empty title shows no toast at all.
 */
fun show(str: String?, str2: String? = null, toastStyle: Int? = 0) {
    if (str.isNullOrEmpty()) return
    val view = ViewUtils.layoutId2View(R.layout.layout_toast_hkt) as View
    val tvToastIcon = view.findViewById<TextView>(R.id.tv_toast_icon)
    val tvTitle = view.findViewById<TextView>(R.id.tv_toast_title)
    val tvMsg = view.findViewById<TextView>(R.id.tv_toast_msg)

    var icon: String? = null
    if (toastStyle == 2) {
        icon =
            Utils.getApp().getString(com.garsavan.resource.R.string.icon_toast_success)
    } else if (toastStyle == 3) {
        icon =
            Utils.getApp().getString(com.garsavan.resource.R.string.icon_toast_error)
    }
    if (TextUtils.isEmpty(icon)) {
        tvToastIcon.visibility = View.GONE
    } else {
        tvToastIcon.visibility = View.VISIBLE
        tvToastIcon.text = icon
        tvToastIcon.setTextColor(
            when (toastStyle) {
                3 -> Color.parseColor("#ffffff")
                else -> Color.parseColor("#ffffff")
            }
        )
    }

    tvTitle.text = str
    // With no second string the message line is hidden, leaving a title-only toast.
    if (str2.isNullOrEmpty()) {
        tvMsg.visibility = View.GONE
    } else {
        tvMsg.text = str2
        tvMsg.visibility = View.VISIBLE
    }
    // The toast is placed at the center of the screen with no x or y offset.
    ToastUtils.make().apply {
        this.gravity = Gravity.CENTER
        this.xOffset = 0
        this.yOffset = 0
    }.show(view, null)
}
}
