// Stand-in for the UT A/B test SDK (com.alibaba.ut.abtest): not served by any registry. The device's type (its model).
package com.alibaba.ut.abtest.internal.util;

import android.os.Build;

public final class SystemInformation {
    private static final SystemInformation INSTANCE = new SystemInformation();

    public static SystemInformation getInstance() {
        return INSTANCE;
    }

    public String getDeviceType() {
        return Build.MODEL;
    }
}
