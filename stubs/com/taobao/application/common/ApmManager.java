// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. The performance monitor: no device score is measured here, so
// it has no preferences to give (b()).
package com.taobao.application.common;

public final class ApmManager {
    public static IAppPreferences b() {
        return null;
    }
}
