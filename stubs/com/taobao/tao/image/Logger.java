// Stand-in for the Taobao image URL strategy (com.taobao.tao.image / com.taobao.tao.util, part of the Taobao image
// SDK): not served by any registry. The strategy's log (tag ImageStrategy): whether a level
// ('D', 'W', 'E') is on, and printf-style lines.
package com.taobao.tao.image;

import android.util.Log;

public final class Logger {
    private static final String TAG = "ImageStrategy";

    public static boolean isLoggable(char level) {
        return Log.isLoggable(TAG, level == 'E' ? Log.ERROR : level == 'W' ? Log.WARN : Log.DEBUG);
    }

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    public static void debug(String format, Object... args) {
        if (isLoggable('D')) Log.d(TAG, format(format, args));
    }
}
