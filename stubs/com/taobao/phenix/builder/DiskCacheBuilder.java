// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. Built (b) and the disk cache supplier given (c).
package com.taobao.phenix.builder;

import com.taobao.phenix.compat.alivfs.AlivfsDiskCacheSupplier;

public final class DiskCacheBuilder {
    public boolean b;
    public AlivfsDiskCacheSupplier c;
}
