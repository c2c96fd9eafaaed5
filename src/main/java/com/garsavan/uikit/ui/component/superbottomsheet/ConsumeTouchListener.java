package com.garsavan.uikit.ui.component.superbottomsheet;

import android.view.MotionEvent;
import android.view.View;

import com.garsavan.uikit.ui.component.superbottomsheet.SuperBottomSheetDialog;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int n = SuperBottomSheetDialog.INIT_FLAG;
        // Returning true consumes every event, so the view's own touch handling never runs.
        return true;
    }
}
