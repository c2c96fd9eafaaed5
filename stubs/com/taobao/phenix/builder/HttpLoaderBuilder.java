// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. Built (a) and the HTTP loader given (b).
package com.taobao.phenix.builder;

import com.taobao.phenix.compat.mtop.MtopHttpLoader;

public final class HttpLoaderBuilder {
    public boolean a;
    public MtopHttpLoader b;
}
