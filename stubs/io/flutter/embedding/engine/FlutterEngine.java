// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry; a real one is native
// and can't run under Robolectric. It holds the messenger the plugins' channels use and attaches plugins.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.systemchannels.LocalizationChannel;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final LocalizationChannel localizationChannel = new LocalizationChannel();

    private final PluginRegistry plugins =
            plugin -> plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(dartExecutor.getBinaryMessenger()));

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public LocalizationChannel getLocalizationChannel() {
        return localizationChannel;
    }

    /** Attaching a plugin hands it the engine's messenger. */
    public PluginRegistry getPlugins() {
        return plugins;
    }
}
