/*
 * Wraps blankj network listening. Unlike AppUtils it needs no bridge, because the app's listener
 * type extends blankj's.
 */
package com.garsavan.basic.utils.blankj;

/** Network status, handed on to blankj utilcode's {@link com.blankj.utilcode.util.NetworkUtils}. */
public final class NetworkUtils {
    private NetworkUtils() {}

    /**
     * Being a subtype, a listener is handed to blankj as it is, so unregistering needs the same
     * object that was registered.
     */
    public interface OnNetworkStatusChangedListener
            extends com.blankj.utilcode.util.NetworkUtils.OnNetworkStatusChangedListener {}

    public static void registerNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        com.blankj.utilcode.util.NetworkUtils.registerNetworkStatusChangedListener(listener);
    }

    public static void unregisterNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        com.blankj.utilcode.util.NetworkUtils.unregisterNetworkStatusChangedListener(listener);
    }
}
