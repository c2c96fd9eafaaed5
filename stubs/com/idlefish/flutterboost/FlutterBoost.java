// Stand-in for FlutterBoost (com.idlefish.flutterboost): not served by any registry, and it drives a Flutter
// engine that can't run here. Setting it up makes the engine stand-in and hands it to the app's callback;
// nothing is rendered.
package com.idlefish.flutterboost;

import android.app.Application;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {
    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private static final FlutterBoost INSTANCE = new FlutterBoost();
    private FlutterEngine engine;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        engine = new FlutterEngine();
        if (callback != null) callback.onStart(engine);
    }

    public FlutterEngine getEngine() {
        return engine;
    }
}
