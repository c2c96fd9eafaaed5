/*
 * Instances hold optional placement for view toasts; text toasts go through the static show,
 * always short and unplaced.
 */
package com.garsavan.basic.utils.blankj;

import android.view.View;

/** Toasts, shown through blankj utilcode's {@link com.blankj.utilcode.util.ToastUtils}. */
public final class ToastUtils {
    /**
     * -1 marks that no gravity was chosen; offsets are used only together with a chosen gravity.
     */
    private int gravity = -1;
    private int xOffset;
    private int yOffset;

    public static ToastUtils make() {
        return new ToastUtils();
    }

    public int getGravity() { return gravity; }

    public void setGravity(int gravity) { this.gravity = gravity; }

    public int getXOffset() { return xOffset; }

    public void setXOffset(int xOffset) { this.xOffset = xOffset; }

    public int getYOffset() { return yOffset; }

    public void setYOffset(int yOffset) { this.yOffset = yOffset; }

    /** Shows {@code view} as the toast; {@code text} is for a toast without a view of its own. */
    public void show(View view, CharSequence text) {
        if (view == null) {
            // A null view falls back to a short text toast, ignoring this instance's placement.
            show(text);
            return;
        }
        // A fresh blankj toast is made on each call, so nothing carries over between calls.
        com.blankj.utilcode.util.ToastUtils toast = com.blankj.utilcode.util.ToastUtils.make();
        if (gravity != -1) toast.setGravity(gravity, xOffset, yOffset);
        toast.show(view);
    }

    public static void show(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static void cancel() {
        com.blankj.utilcode.util.ToastUtils.cancel();
    }
}
