/*
 * Adds three mutable cancel flags to BottomSheetDialog; @JvmField exposes each one to Java as a
 * public field, with no getter or setter.
 */
package com.garsavan.uikit.ui.component.superbottomsheet

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The sheet's dialog: a tap outside cancels it while it is cancelable (ViewClickRouter kind 1).
 */
class SuperBottomSheetDialog(context: Context) : BottomSheetDialog(context) {
    @JvmField
    var cancelable = true

    @JvmField
    var canceledOnTouchOutside = true

    @JvmField
    var canceledOnTouchOutsideSet = false
}
