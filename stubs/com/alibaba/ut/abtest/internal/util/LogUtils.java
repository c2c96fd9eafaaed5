// Stand-in for the UT A/B test SDK (com.alibaba.ut.abtest): not served by any registry. Its log (tag ABTest).
package com.alibaba.ut.abtest.internal.util;

import android.util.Log;

public final class LogUtils {
    public static void logD(String tag, String message) {
        Log.d("ABTest", tag + ": " + message);
    }

    public static void logI(String tag, String message) {
        Log.i("ABTest", tag + ": " + message);
    }

    public static void logW(String tag, String message) {
        Log.w("ABTest", tag + ": " + message);
    }
}
