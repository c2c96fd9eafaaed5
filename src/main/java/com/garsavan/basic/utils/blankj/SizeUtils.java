/*
 * Converts whole dp to pixels by passing straight to blankj's conversion.
 */
package com.garsavan.basic.utils.blankj;

/** Size conversions, handed on to blankj utilcode's {@link com.blankj.utilcode.util.SizeUtils}. */
public final class SizeUtils {
    private SizeUtils() {}

    public static int dp2px(int dpValue) {
        return com.blankj.utilcode.util.SizeUtils.dp2px(dpValue);
    }
}
