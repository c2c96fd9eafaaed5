// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. The renderer a
// Flutter view draws from; it draws nothing.
package io.flutter.embedding.engine.renderer;

import android.view.Surface;

public class FlutterRenderer {
    /** Renders into [surface] from now on (nothing is drawn here). */
    public void startRenderingToSurface(Surface surface, boolean keepCurrentSurface) {
    }

    /** The size and insets a Flutter view lays its content out in. */
    public static final class ViewportMetrics {
        public int viewPaddingBottom;
    }
}
