// Stand-in for the white-page monitor (com.taobao.monitor.terminator): not served by any registry. Its log (tag Terminator).
package com.taobao.monitor.terminator.logger;

import android.util.Log;

public final class Logger {
    public static void log(String module, String message) {
        Log.i("Terminator", "[" + module + "] " + message);
    }
}
