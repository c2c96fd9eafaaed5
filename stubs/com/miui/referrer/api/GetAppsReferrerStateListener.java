// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer): not served by any registry.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
