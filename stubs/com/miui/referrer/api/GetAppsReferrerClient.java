// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer), which the AppsFlyer SDK calls when it
// is there: not served by any registry. This device has no GetApps store, so a connection reports the feature
// unsupported, as the client does on such a device.
package com.miui.referrer.api;

import android.content.Context;

public final class GetAppsReferrerClient {
    public static final Companion Companion = new Companion();

    private GetAppsReferrerClient() {}

    public static final class Companion {
        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {
        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }

    /** Response code: the store is not on this device. */
    private static final int FEATURE_NOT_SUPPORTED = 2;

    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED);
    }

    public boolean isReady() {
        return false;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("GetApps referrer service is not connected");
    }

    public void endConnection() {}
}
