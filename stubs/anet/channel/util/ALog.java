// Stand-in for the anet network SDK (anet.*, anetwork.*): not served by any registry. The SDK's log: a (the
// level that logs everything) and b (the current level), c (whether it prints to logcat), g (where it writes).
package anet.channel.util;

import android.util.Log;

public class ALog {
    public static int a = Log.VERBOSE;
    public static int b = Log.INFO;
    public static boolean c = true;
    private static Object adapter;

    /** Sets where the log is written. */
    public static void g(Object logAdapter) {
        adapter = logAdapter;
    }

    public static void d(String tag, String msg, String sessionId) {
        if (b <= Log.DEBUG && (c || adapter != null)) Log.d(tag, msg + (sessionId == null ? "" : " [" + sessionId + "]"));
    }
}
