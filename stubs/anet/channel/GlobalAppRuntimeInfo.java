// Stand-in for the anet network SDK (anet.*, anetwork.*): not served by any registry. The app's TTID.
package anet.channel;

public final class GlobalAppRuntimeInfo {
    private static volatile String ttid;

    /** Sets the TTID. */
    public static void f(String value) {
        ttid = value;
    }
}
