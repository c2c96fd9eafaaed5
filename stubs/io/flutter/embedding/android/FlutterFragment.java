// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. The fragment a
// Flutter page shows in: once attached, its activity is attached to the page's engine, as the embedding does.
package io.flutter.embedding.android;

import android.content.Context;
import androidx.fragment.app.Fragment;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment {
    /** The engine of the page (a subclass names it). */
    public FlutterEngine getFlutterEngine() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FlutterEngine engine = getFlutterEngine();
        if (engine != null && getActivity() != null) engine.attachToActivity(getActivity());
    }
}
