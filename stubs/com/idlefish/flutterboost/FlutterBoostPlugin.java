// Stand-in for FlutterBoost (com.idlefish.flutterboost): not served by any registry. Sends events to Dart; no Dart
// runs here, so each event is logged (tag "Flutter") for whoever watches.
package com.idlefish.flutterboost;

import android.util.Log;
import java.util.Map;

public class FlutterBoostPlugin {
    /** Same as sendEventToFlutter. */
    public void o(String key, Map<String, Object> args) {
        sendEventToFlutter(key, args);
    }

    public void sendEventToFlutter(String key, Map<String, Object> args) {
        Log.i("Flutter", "event " + key + " " + args);
    }
}
