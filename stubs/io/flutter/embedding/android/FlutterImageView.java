// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. A plain view that
// keeps the newest frame of its image reader; nothing is rendered.
package io.flutter.embedding.android;

import android.content.Context;
import android.media.Image;
import android.media.ImageReader;
import android.view.View;

public class FlutterImageView extends View {
    private Image current;

    public FlutterImageView(Context context) {
        super(context);
    }

    /** A frame is available in the reader: the view keeps it in place of the last one and redraws. */
    public static void b(FlutterImageView view, ImageReader reader) {
        if (view == null || reader == null) return;
        Image image = reader.acquireLatestImage();
        if (image == null) return;
        if (view.current != null) view.current.close();
        view.current = image;
        view.invalidate();
    }
}
