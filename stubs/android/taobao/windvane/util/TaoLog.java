// Stand-in for WindVane (android.taobao.windvane.*): not served by any registry. Its log, on android.util.Log.
package android.taobao.windvane.util;

import android.util.Log;

public class TaoLog {
    public static boolean getLogStatus() {
        return true;
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
