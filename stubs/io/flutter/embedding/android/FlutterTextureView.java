// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. A texture a Flutter view
// renders into; nothing is rendered.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.TextureView;

public class FlutterTextureView extends TextureView {
    private boolean isSurfaceAvailableForRendering;
    private boolean isAttachedToFlutterRenderer;

    public FlutterTextureView(Context context) {
        // No surface listener is set, unlike Flutter's.
        super(context);
    }
}
