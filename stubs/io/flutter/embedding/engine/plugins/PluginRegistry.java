// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. The plugins attached
// to an engine.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    void add(FlutterPlugin plugin);
}
