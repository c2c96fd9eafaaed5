// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. Keeps the native views
// embedded in Flutter pages; there are none here.
package io.flutter.plugin.platform;

public class PlatformViewsController {
    /** Lets go of the embedded views' overlays. */
    public static void b(PlatformViewsController controller) {
    }
}
