// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. The app's thread pool for loading and decoding.
package com.taobao.phenix.compat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TBScheduler4Phenix {
    public ExecutorService executor(int threads) {
        return Executors.newFixedThreadPool(threads);
    }
}
