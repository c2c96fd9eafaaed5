// Stand-in for the UT analytics SDK (com.ut.mini): not served by any registry. It records what the app sends
// (android.util.Log, tag "UT") and answers what the app reads; nothing leaves the device.
package com.ut.mini;

import android.app.Application;
import android.util.Log;

public class UTAnalytics {
    private static final UTAnalytics INSTANCE = new UTAnalytics();
    private final UTTracker defaultTracker = new UTTracker();

    public static UTAnalytics getInstance() {
        return INSTANCE;
    }

    public void setAppApplicationInstance(Application application, IUTApplication utApplication) {
        Log.i("UT", "init app=" + application.getPackageName() + " version=" + utApplication.getUTAppVersion()
                + " channel=" + utApplication.getUTChannel());
    }

    public UTTracker getDefaultTracker() {
        return defaultTracker;
    }

    public void turnOffAutoPageTrack() {
        Log.i("UT", "turnOffAutoPageTrack");
    }
}
