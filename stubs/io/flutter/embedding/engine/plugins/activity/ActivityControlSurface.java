// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. Attaches an engine to the
// activity its page shows in, and detaches it.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import io.flutter.embedding.android.ExclusiveAppComponent;

public interface ActivityControlSurface {
    void attachToActivity(ExclusiveAppComponent<Activity> component, Lifecycle lifecycle);

    void detachFromActivity();
}
