// Stand-in for FlutterBoost (com.idlefish.flutterboost): not served by any registry. The app's handler of the
// pages Dart asks for.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
