// Stand-in for FlutterBoost (com.idlefish.flutterboost): not served by any registry. Whether its debug log is on (a).
package com.idlefish.flutterboost;

public final class FlutterBoostUtils {
    public static boolean a;
}
