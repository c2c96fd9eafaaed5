/*
 * All logging funnels through log(int, String, Object...), which checks the shared switch once
 * before handing the call to blankj.
 */
package com.garsavan.basic.utils.blankj;

import android.util.Log;

/**
 * The app's log, written through blankj utilcode's {@link com.blankj.utilcode.util.LogUtils}. {@link #config} is
 * the switch: with {@code config.logSwitch} false nothing is written.
 */
public final class LogUtils {
    /**
     * Public and mutable, so any caller can turn all logging off at run time.
     */
    public static final Config config = new Config();

    public static final class Config {
        /** Whether anything is logged. */
        public boolean logSwitch = true;
    }

    private LogUtils() {}

    public static void log(int type, String tag, Object... contents) {
        if (config.logSwitch) com.blankj.utilcode.util.LogUtils.log(type, tag, contents);
    }

    /** A tagged debug line. */
    public static void log(String tag, String message) {
        // The message goes on as a single content item.
        log(Log.DEBUG, tag, message);
    }

    public static void d(Object... contents) {
        // The short forms pass an empty tag and their arguments unchanged.
        log(Log.DEBUG, "", contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, "", contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, "", contents);
    }

    public static void w(Object... contents) {
        log(Log.WARN, "", contents);
    }
}
