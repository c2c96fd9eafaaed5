// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. The Flutter image loaders by kind (a: "network" and others); b() gives it.
package com.taobao.power_image.loader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PowerImageLoader {
    private static final PowerImageLoader INSTANCE = new PowerImageLoader();
    public final Map<String, PowerImageLoaderProtocol> a = new ConcurrentHashMap<>();

    public static PowerImageLoader b() {
        return INSTANCE;
    }
}
