// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. The engine's log.
package io.flutter;

public final class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
