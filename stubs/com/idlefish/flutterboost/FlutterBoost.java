// Stand-in for FlutterBoost (com.idlefish.flutterboost): not served by any registry, and it drives a Flutter
// engine that can't run here. Setting it up makes the engine stand-in and hands it to the app's callback; event
// listeners are kept by key; nothing is rendered.
package com.idlefish.flutterboost;

import android.app.Application;
import io.flutter.embedding.engine.FlutterEngine;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlutterBoost {
    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private static final FlutterBoost INSTANCE = new FlutterBoost();
    private FlutterEngine engine;
    private final FlutterBoostPlugin plugin = new FlutterBoostPlugin();

    /**
     * Nothing here ever calls these listeners, since no Dart sends events.
     */
    private final Map<String, List<EventListener>> listeners = new ConcurrentHashMap<>();

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    /** Same as {@link #instance()}. */
    public static FlutterBoost d() {
        return INSTANCE;
    }

    /** Adds a listener of the events Dart sends under [key]. */
    public ListenerRemover a(String key, EventListener listener) {
        List<EventListener> forKey = listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
        forKey.add(listener);
        return () -> forKey.remove(listener);
    }

    /**
     * Ignores the application and delegate, so no route ever reaches the delegate; the real setup
     * also runs Dart.
     */
    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        engine = new FlutterEngine();
        if (callback != null) callback.onStart(engine);
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    /** What sends events to Dart. */
    /** The engine of the shared instance (null before setup). */
    public static FlutterEngine b() {
        return instance().getEngine();
    }

    /** Same as getPlugin. */
    public FlutterBoostPlugin c() {
        return getPlugin();
    }

    public FlutterBoostPlugin getPlugin() {
        return plugin;
    }
}
