// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. A plain container
// that holds the renderer it is attached to and hands it its metrics; nothing is rendered.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;
import io.flutter.embedding.engine.renderer.FlutterRenderer;

public class FlutterView extends FrameLayout {
    private FlutterRenderer renderer;
    private final FlutterRenderer.ViewportMetrics viewportMetrics = new FlutterRenderer.ViewportMetrics();

    public FlutterView(Context context) {
        super(context);
    }

    /** Shows [engine]'s content (its renderer) in this view. */
    public void attachToFlutterEngine(io.flutter.embedding.engine.FlutterEngine engine) {
        // Flutter also attaches the render surface, input and accessibility and sends settings and
        // metrics; this only keeps the renderer.
        e(this, engine.getRenderer());
    }

    /** Hands the view's metrics to the renderer it is attached to. */
    private void sendViewportMetricsToFlutter() {
        if (renderer != null) renderer.setViewportMetrics(viewportMetrics);
    }

    /** Attaches the view to the renderer and redraws. */
    public static void e(FlutterView view, FlutterRenderer renderer) {
        if (view == null) return;
        view.renderer = renderer;
        view.invalidate();
    }
}
