// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry; a real one is native
// and can't run under Robolectric. It holds the messenger the plugins' channels use, attaches plugins, and hands
// the activity a page attaches it to (its control surface) to the plugins that want it (ActivityAware) until that
// activity is destroyed; a renderer and platform channel that draw and carry nothing.
package io.flutter.embedding.engine;

import android.app.Activity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import io.flutter.embedding.android.ExclusiveAppComponent;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import androidx.lifecycle.LifecycleOwner;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.systemchannels.LocalizationChannel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final LocalizationChannel localizationChannel = new LocalizationChannel();
    private final List<FlutterPlugin> added = new CopyOnWriteArrayList<>();
    private final FlutterRenderer renderer = new FlutterRenderer();
    private final PlatformChannel platformChannel = new PlatformChannel();
    private final ActivityControlSurface activityControlSurface = new ActivityControlSurface() {
        private ExclusiveAppComponent<Activity> attached;

        @Override
        public void attachToActivity(ExclusiveAppComponent<Activity> component, Lifecycle lifecycle) {
            // another activity's page takes the engine over: the page it had is told
            if (attached != null && activity != component.getAppComponent()) {
                attached.detachFromFlutterEngine();
            }
            attached = component;
            FlutterEngine.this.attachToActivity(component.getAppComponent());
        }

        @Override
        public void detachFromActivity() {
            FlutterEngine.this.detachFromActivity();
        }
    };
    private Activity activity;

    private final PluginRegistry plugins = plugin -> {
        // Unlike Flutter, which ignores a plugin whose class is already registered, this adds
        // every plugin it is given, so adding the same class twice attaches both.
        added.add(plugin);
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(dartExecutor.getBinaryMessenger()));
        if (activity != null && plugin instanceof ActivityAware) ((ActivityAware) plugin).onAttachedToActivity(binding());
    };

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public LocalizationChannel getLocalizationChannel() {
        return localizationChannel;
    }

    public FlutterRenderer getRenderer() {
        return renderer;
    }

    public PlatformChannel getPlatformChannel() {
        return platformChannel;
    }

    /** Where a page attaches the engine to its activity. */
    public ActivityControlSurface getActivityControlSurface() {
        return activityControlSurface;
    }

    /** Attaching a plugin hands it the engine's messenger, and the activity if one is attached. */
    public PluginRegistry getPlugins() {
        return plugins;
    }

    /** A page of this engine shows in [activity]: the ActivityAware plugins get it, until it is destroyed. */
    public void attachToActivity(Activity activity) {
        // The same activity again tells the plugins nothing, where Flutter detaches and reattaches
        // them.
        if (activity == this.activity) return;
        detachFromActivity();
        this.activity = activity;
        for (FlutterPlugin plugin : added) {
            if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onAttachedToActivity(binding());
        }
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                    if (FlutterEngine.this.activity == activity) detachFromActivity();
                }
            });
        }
    }

    /** The attached activity goes: the ActivityAware plugins are told. */
    public void detachFromActivity() {
        if (activity == null) return;
        activity = null;
        for (FlutterPlugin plugin : added) {
            if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onDetachedFromActivity();
        }
    }

    private ActivityPluginBinding binding() {
        Activity attached = activity;
        return () -> attached;
    }
}
