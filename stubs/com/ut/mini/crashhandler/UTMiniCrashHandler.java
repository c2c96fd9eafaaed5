// Stand-in for the UT analytics SDK (com.ut.mini): not served by any registry. UT's own crash handler, which
// the app switches off in favour of the crash reporter.
package com.ut.mini.crashhandler;

import android.util.Log;

public class UTMiniCrashHandler {
    private static final UTMiniCrashHandler INSTANCE = new UTMiniCrashHandler();

    public static UTMiniCrashHandler getInstance() {
        return INSTANCE;
    }

    public void turnOff() {
        Log.i("UT", "crash handler off");
    }
}
