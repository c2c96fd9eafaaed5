// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. Log (tag Phenix): info (e) and error (c) lines, printf-style.
package com.taobao.phenix.common;

import android.util.Log;

public final class UnitedLog {
    public static void e(String module, String format, Object... args) {
        Log.i("Phenix", "[" + module + "] " + String.format(format, args));
    }

    public static void c(String module, String format, Object... args) {
        Log.e("Phenix", "[" + module + "] " + String.format(format, args));
    }
}
