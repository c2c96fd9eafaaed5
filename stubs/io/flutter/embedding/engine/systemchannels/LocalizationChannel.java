// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. Tells Dart the
// user's locales; here it keeps the last ones sent and logs them (tag "Flutter").
package io.flutter.embedding.engine.systemchannels;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalizationChannel {
    private List<Locale> locales = new ArrayList<>();

    public void sendLocales(List<Locale> locales) {
        // Only copies and logs the list here, while the real channel sends these locales to Dart.
        this.locales = new ArrayList<>(locales);
        Log.i("Flutter", "locales " + this.locales);
    }
}
