/*
 * Reads six open hooks in onStart and applies them to the BottomSheetDialog and its behavior each
 * time the fragment starts, so a changed override takes effect on the next start. The rounded top
 * corners come from replacing the background of the sheet view's parent with a white
 * MaterialShapeDrawable.
 */
package com.garsavan.uikit.ui.component.superbottomsheet

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * A bottom sheet whose subclasses set its top corner radius, dim, dragging, outside-touch
 * cancelling, collapsed state and peek height; applied when the sheet starts.
 */
open class SuperBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * The default of 0 gives square top corners.
     */
    open fun getCornerRadius(): Float = 0f

    open fun getDimAmount(): Float = 0.5f

    open fun isDraggable(): Boolean = true

    open fun isCancelableOnTouchOutside(): Boolean = true

    open fun isSkipCollapsed(): Boolean = false

    /**
     * PEEK_HEIGHT_AUTO lets the behavior choose the peek height, instead of using a fixed pixel
     * value.
     */
    open fun getPeekHeight(): Int = BottomSheetBehavior.PEEK_HEIGHT_AUTO

    override fun onStart() {
        super.onStart()
        // When the dialog is missing or is not a BottomSheetDialog, none of the settings are
        // applied.
        val sheetDialog = dialog as? BottomSheetDialog ?: return
        sheetDialog.window?.setDimAmount(getDimAmount())
        sheetDialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside())
        sheetDialog.behavior.isDraggable = isDraggable()
        sheetDialog.behavior.skipCollapsed = isSkipCollapsed()
        sheetDialog.behavior.peekHeight = getPeekHeight()
        (view?.parent as? View)?.background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder().setTopLeftCornerSize(getCornerRadius()).setTopRightCornerSize(getCornerRadius()).build()
        ).apply { fillColor = ColorStateList.valueOf(Color.WHITE) }
    }
}
