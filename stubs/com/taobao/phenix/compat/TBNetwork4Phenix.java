// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. Whether the app's HTTP loader is set up (a), and its setup (a()).
package com.taobao.phenix.compat;

public final class TBNetwork4Phenix {
    public static boolean a;

    public static void a() {
        a = true;
    }
}
