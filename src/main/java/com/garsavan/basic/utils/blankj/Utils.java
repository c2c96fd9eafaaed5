/*
 * Gives the app its Application through blankj: init passes the application on to blankj, and
 * getApp returns what blankj holds.
 */
package com.garsavan.basic.utils.blankj;

import android.app.Application;

/** The app's handle on blankj utilcode's {@link com.blankj.utilcode.util.Utils}. */
public final class Utils {
    private Utils() {}

    /** Foreground and background of the whole app (see {@link AppUtils#registerAppStatusChangedListener}). */
    public interface OnAppStatusChangedListener {
        void onForeground();

        void onBackground();
    }

    /**
     * SPUtils and NavigatorImpl take their context from here.
     */
    public static Application getApp() {
        return com.blankj.utilcode.util.Utils.getApp();
    }

    /** Initialises the utilities with the application. */
    public static void init(Application app) {
        com.blankj.utilcode.util.Utils.init(app);
    }
}
