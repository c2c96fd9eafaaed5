// Stand-in for TLog (com.taobao.tao.log): not served by any registry. Keeps the log level and the per-module
// levels that the multi-process broadcasts set; nothing is written to a log file.
package com.taobao.tao.log;

import java.util.HashMap;
import java.util.Map;

public class TLogController {
    private static final TLogController INSTANCE = new TLogController();
    private static final Map<String, LogLevel> moduleLevels = new HashMap<>();
    private LogLevel level = LogLevel.E;

    /** The controller. */
    public static TLogController d() {
        return INSTANCE;
    }

    /** Adds the given per-module levels. */
    public static void a(Map<String, LogLevel> levels) {
        synchronized (moduleLevels) {
            moduleLevels.putAll(levels);
        }
    }

    /** Sets the log level; null keeps the current one. */
    public void f(LogLevel logLevel) {
        if (logLevel != null) level = logLevel;
    }

    /** Turns the per-module levels off. */
    public void b() {
        synchronized (moduleLevels) {
            moduleLevels.clear();
        }
    }
}
