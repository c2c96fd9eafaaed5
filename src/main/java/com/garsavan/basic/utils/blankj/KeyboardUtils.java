/*
 * Measures how much of the decor view is hidden, such as by the keyboard.
 */
package com.garsavan.basic.utils.blankj;

import android.graphics.Rect;
import android.view.View;
import android.view.Window;

/** Soft keyboard helpers. */
public final class KeyboardUtils {
    private KeyboardUtils() {}

    /** The height of the window's decor view that something (the keyboard) covers. */
    public static int getDecorViewInvisibleHeight(Window window) {
        View decorView = window.getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // Example: a decor bottom of 2400 and a visible bottom of 1500 give 900; a visible frame
        // reaching past the bottom gives 0, not a negative.
        return Math.max(0, decorView.getBottom() - visible.bottom);
    }
}
