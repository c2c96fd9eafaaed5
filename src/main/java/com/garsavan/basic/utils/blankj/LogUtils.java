package com.garsavan.basic.utils.blankj;

import android.util.Log;

/**
 * The app's log, written through blankj utilcode's {@link com.blankj.utilcode.util.LogUtils}. {@link #c} is the
 * switch: with {@code c.d} false nothing is written.
 */
public final class LogUtils {
    public static final Config c = new Config();

    public static final class Config {
        /** Whether anything is logged. */
        public boolean d = true;
    }

    private LogUtils() {}

    public static void log(int type, String tag, Object... contents) {
        if (c.d) com.blankj.utilcode.util.LogUtils.log(type, tag, contents);
    }

    /** A tagged debug line. */
    public static void log(String tag, String message) {
        log(Log.DEBUG, tag, message);
    }

    public static void i(int type, String tag, Object... contents) {
        log(type, tag, contents);
    }

    public static void a(Object... contents) {
        log(Log.DEBUG, "", contents);
    }

    public static void c(Object... contents) {
        log(Log.ERROR, "", contents);
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, "", contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, "", contents);
    }

    public static void g(Object... contents) {
        log(Log.INFO, "", contents);
    }

    public static void m(Object... contents) {
        log(Log.INFO, "", contents);
    }

    public static void w(Object... contents) {
        log(Log.WARN, "", contents);
    }

    public static void debug(Object... contents) {
        log(Log.DEBUG, "", contents);
    }

    public static void error(Object... contents) {
        log(Log.ERROR, "", contents);
    }
}
