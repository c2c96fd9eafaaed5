/*
 * Finishes whichever activity ActivityUtils returns as the top one; if it returns null, nothing
 * happens.
 */
package com.garsavan.biz.uikit.ui.browseimage

import com.garsavan.basic.utils.blankj.ActivityUtils

/** Leaves a page that has nothing to show. */
object EmptyActivity {
    /** Finishes the activity on top. */
    @JvmStatic
    fun finishCurrentActivity() {
        ActivityUtils.a()?.finish()
    }
}
