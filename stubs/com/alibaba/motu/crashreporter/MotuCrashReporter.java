// Stand-in for the Motu crash reporter (com.alibaba.motu.crashreporter): not served by any registry. Once enabled
// it logs (tag "Motu") each uncaught exception with the app's ids, then hands it on to the previous handler;
// nothing is uploaded.
package com.alibaba.motu.crashreporter;

import android.content.Context;
import android.util.Log;

public class MotuCrashReporter {
    private static final MotuCrashReporter INSTANCE = new MotuCrashReporter();
    private boolean enabled;

    public static MotuCrashReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void enable(Context context, String appId, String appName, String channel, String ttid,
                                    String appVersion, ReporterConfigure configure) {
        if (enabled) return;
        enabled = true;
        final String ids = "aid=" + appId + " app=" + appName + " channel=" + channel + " ttid=" + ttid;
        Log.i("Motu", "enabled " + ids + " host=" + configure.adashxServerHost);
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e("Motu", "crash on " + thread.getName() + " " + ids, throwable);
            if (previous != null) previous.uncaughtException(thread, throwable);
        });
    }
}
