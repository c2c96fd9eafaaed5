// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. The one app component (an
// activity) an engine is attached to at a time.
package io.flutter.embedding.android;

public interface ExclusiveAppComponent<T> {
    void detachFromFlutterEngine();

    T getAppComponent();
}
