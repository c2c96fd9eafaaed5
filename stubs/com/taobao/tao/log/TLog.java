// Stand-in for TLog (com.taobao.tao.log): not served by any registry. A warning (k) and an error (d) line of a
// module, by the names the app's code calls.
package com.taobao.tao.log;

import android.util.Log;

public final class TLog {
    public static void k(String module, String message) {
        Log.w("TLog", "[" + module + "] " + message);
    }

    public static void d(String module, String message) {
        Log.e("TLog", "[" + module + "] " + message);
    }
}
