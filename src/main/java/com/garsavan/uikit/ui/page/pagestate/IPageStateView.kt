/*
 * Declares what BasicFragment needs from a state view: a view to place, show and hide callbacks, a
 * retry button, and updates to its code, message or image.
 */
package com.garsavan.uikit.ui.page.pagestate

import android.view.View

/**
 * A view shown in place of a page's content for one page state (net error, failed, empty, ...).
 */
interface IPageStateView {
    /** The view put on the page for this state. */
    var contentView: View?

    fun onPageShow()

    fun onPageHide()

    fun setOnRetryClickListener(text: String, listener: View.OnClickListener)

    fun update(code: String?, msg: String?)

    fun updateImage(imgRes: Int)
}
