/*
 * Thin wrapper that hands a runnable to blankj's runOnUiThread, adding no checks of its own.
 */
package com.garsavan.basic.utils.blankj;

/** Threads, handed on to blankj utilcode's {@link com.blankj.utilcode.util.ThreadUtils}. */
public final class ThreadUtils {
    private ThreadUtils() {}

    /** Runs {@code runnable} on the main thread. */
    public static void a(Runnable runnable) {
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(runnable);
    }
}
