// Stand-in for TLog (com.taobao.tao.log): not served by any registry. There is no native log buffer, so a
// flush only logs that it was asked for.
package com.taobao.tao.log;

import android.util.Log;

public class TLogNative {
    /** Flushes the log buffer. */
    public static void a(boolean sync) {
        Log.i("TLog", "flush" + (sync ? " (sync)" : ""));
    }
}
