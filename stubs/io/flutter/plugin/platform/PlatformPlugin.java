// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. Answers the
// framework's platform requests for an activity (none arrive here).
package io.flutter.plugin.platform;

import android.app.Activity;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class PlatformPlugin {
    public final Activity activity;
    public final PlatformChannel platformChannel;

    /**
     * Only stores them; the real plugin also sets itself as the channel's handler.
     */
    public PlatformPlugin(Activity activity, PlatformChannel platformChannel) {
        this.activity = activity;
        this.platformChannel = platformChannel;
    }
}
