// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. The fragment a
// Flutter page shows in.
package io.flutter.embedding.android;

import androidx.fragment.app.Fragment;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment {
    /** The engine of the page (a subclass names it). */
    public FlutterEngine getFlutterEngine() {
        // Always null; Flutter returns its engine.
        return null;
    }
}
