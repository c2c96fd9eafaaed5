// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. The renderer a
// Flutter view draws from; it draws nothing, and logs the view metrics it is sent (tag Flutter).
package io.flutter.embedding.engine.renderer;

import android.view.Surface;
import io.flutter.Log;

public class FlutterRenderer {
    /** Renders into [surface] from now on (nothing is drawn here). */
    public void startRenderingToSurface(Surface surface, boolean keepCurrentSurface) {
    }

    /** The engine lays the content out in [metrics] from now on. */
    public void setViewportMetrics(ViewportMetrics metrics) {
        // Flutter passes all metrics to its native engine; this logs bottom padding only.
        Log.d("Flutter", "viewport metrics: bottom padding " + metrics.viewPaddingBottom);
    }

    /** The size and insets a Flutter view lays its content out in. */
    public static final class ViewportMetrics {
        public int viewPaddingBottom;
    }
}
