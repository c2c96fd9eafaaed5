// Stand-in for FlutterBoost (com.idlefish.flutterboost): not served by any registry. Takes back an added event
// listener.
package com.idlefish.flutterboost;

public interface ListenerRemover {
    /** Removes the listener. */
    void a();
}
