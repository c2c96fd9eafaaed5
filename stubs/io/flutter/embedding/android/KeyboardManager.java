// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. What a key event's
// responder is told once the framework has handled it (or not).
package io.flutter.embedding.android;

public class KeyboardManager {
    public interface Responder {
        interface OnKeyEventHandledCallback {
            void onKeyEventHandled(boolean canHandleEvent);
        }
    }
}
