// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. The activity a
// plugin is attached to.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}
