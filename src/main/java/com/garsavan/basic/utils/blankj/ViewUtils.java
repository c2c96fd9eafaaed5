/*
 * Inflates a layout id into a view through blankj's layoutId2View.
 */
package com.garsavan.basic.utils.blankj;

import android.view.View;

/** View helpers, handed on to blankj utilcode's {@link com.blankj.utilcode.util.ViewUtils}. */
public final class ViewUtils {
    private ViewUtils() {}

    public static View layoutId2View(int layoutId) {
        return com.blankj.utilcode.util.ViewUtils.layoutId2View(layoutId);
    }
}
