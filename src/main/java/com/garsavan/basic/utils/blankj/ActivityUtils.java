/*
 * Gives the current top activity through blankj utilcode; callers must allow for a null result.
 */
package com.garsavan.basic.utils.blankj;

import android.app.Activity;

/** Activities, handed on to blankj utilcode's {@link com.blankj.utilcode.util.ActivityUtils}. */
public final class ActivityUtils {
    private ActivityUtils() {}

    /** The activity on top, or null. */
    public static Activity a() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }
}
