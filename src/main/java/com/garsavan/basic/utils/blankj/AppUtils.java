/*
 * Wraps blankj app helpers. Status listeners are bridged, so app code implements the app's own
 * two-method interface without the Activity argument.
 */
package com.garsavan.basic.utils.blankj;

import android.app.Activity;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** App-level helpers, handed on to blankj utilcode's {@link com.blankj.utilcode.util.AppUtils}. */
public final class AppUtils {
    /**
     * Maps each app listener to its bridge, so unregister can hand blankj the same bridge object
     * it was given.
     */
    private static final Map<Utils.OnAppStatusChangedListener, com.blankj.utilcode.util.Utils.OnAppStatusChangedListener>
            LISTENERS = new ConcurrentHashMap<>();

    private AppUtils() {}

    public static String getAppVersionName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    public static void registerAppStatusChangedListener(final Utils.OnAppStatusChangedListener listener) {
        com.blankj.utilcode.util.Utils.OnAppStatusChangedListener bridge =
                new com.blankj.utilcode.util.Utils.OnAppStatusChangedListener() {
                    @Override
                    public void onForeground(Activity activity) {
                        // The activity blankj passes is dropped.
                        listener.onForeground();
                    }

                    @Override
                    public void onBackground(Activity activity) {
                        listener.onBackground();
                    }
                };
        // ConcurrentHashMap refuses null keys, so a null listener throws NullPointerException
        // here, before blankj sees it.
        LISTENERS.put(listener, bridge);
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(bridge);
    }

    public static void unregisterAppStatusChangedListener(Utils.OnAppStatusChangedListener listener) {
        com.blankj.utilcode.util.Utils.OnAppStatusChangedListener bridge = LISTENERS.remove(listener);
        // A listener never registered, or already removed, finds no bridge, and nothing happens.
        if (bridge != null) com.blankj.utilcode.util.AppUtils.unregisterAppStatusChangedListener(bridge);
    }

    public static void relaunchApp(boolean isKillProcess) {
        com.blankj.utilcode.util.AppUtils.relaunchApp(isKillProcess);
    }
}
