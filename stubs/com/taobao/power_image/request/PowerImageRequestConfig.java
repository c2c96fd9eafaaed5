// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. A Flutter image request: its source (a: "src" and the rest),
// and the size it is shown at (c width, d height).
package com.taobao.power_image.request;

import java.util.Map;

public final class PowerImageRequestConfig {
    public Map<String, Object> a;
    public int c;
    public int d;
}
