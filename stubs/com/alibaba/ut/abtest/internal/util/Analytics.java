// Stand-in for the UT A/B test SDK (com.alibaba.ut.abtest): not served by any registry. Its own events: logged (tag ABTest).
package com.alibaba.ut.abtest.internal.util;

public final class Analytics {
    public static void trackEvent(String event, String value) {
        LogUtils.logI("Analytics", event + "=" + value);
    }
}
