// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. Tells which network failures are which, for the load statistics.
package com.taobao.phenix.compat.stat;

public interface NetworkAnalyzer {
    boolean isNoNetworkException(Throwable throwable);

    boolean isConnectTimeoutException(Throwable throwable);
}
