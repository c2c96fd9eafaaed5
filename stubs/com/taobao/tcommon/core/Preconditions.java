// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. Argument checks: a value is there (a), a condition holds (b).
package com.taobao.tcommon.core;

public final class Preconditions {
    public static void a(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }

    public static void b(boolean condition, String message) {
        if (!condition) throw new IllegalStateException(message);
    }
}
