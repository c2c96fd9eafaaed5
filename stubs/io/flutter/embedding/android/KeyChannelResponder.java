// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. Passes the framework's
// answer to a key event on to the responder's callback (the name `a` is the one the app's code calls).
package io.flutter.embedding.android;

public class KeyChannelResponder {
    public static void a(KeyboardManager.Responder.OnKeyEventHandledCallback callback, boolean handled) {
        callback.onKeyEventHandled(handled);
    }
}
