// Stand-in for TLog (com.taobao.tao.log): not served by any registry. Reads a per-module level string.
package com.taobao.tao.log;

import java.util.HashMap;
import java.util.Map;

public class TLogUtils {
    /** Parses "module:LEVEL" pairs separated by commas; unknown levels are skipped, null gives null. */
    public static Map<String, LogLevel> c(String moduleString) {
        if (moduleString == null) return null;
        Map<String, LogLevel> levels = new HashMap<>();
        for (String pair : moduleString.split(",")) {
            String[] parts = pair.split(":");
            if (parts.length != 2) continue;
            try {
                levels.put(parts[0].trim(), LogLevel.valueOf(parts[1].trim()));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return levels;
    }
}
