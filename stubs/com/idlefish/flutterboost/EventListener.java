// Stand-in for FlutterBoost (com.idlefish.flutterboost): not served by any registry. Gets the events Dart
// sends under the key it was added for.
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<String, Object> args);
}
