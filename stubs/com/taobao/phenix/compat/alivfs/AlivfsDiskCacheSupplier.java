// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. A disk cache supplier; its per-priority settings (a).
package com.taobao.phenix.compat.alivfs;

import java.util.Map;

public final class AlivfsDiskCacheSupplier {
    public Map<Object, Object> a;
}
