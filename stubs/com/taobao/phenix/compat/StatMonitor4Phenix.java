// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. Load statistics: keeps the analyzer that classifies failures.
package com.taobao.phenix.compat;

import android.app.Application;
import com.taobao.phenix.compat.stat.NetworkAnalyzer;

public final class StatMonitor4Phenix {
    public static NetworkAnalyzer analyzer;

    public static void a(Application application, NetworkAnalyzer networkAnalyzer) {
        analyzer = networkAnalyzer;
    }
}
