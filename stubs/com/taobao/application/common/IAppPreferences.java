// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. Values the performance monitor keeps about the device.
package com.taobao.application.common;

public interface IAppPreferences {
    int getInt(String key);
}
