// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. The framework's answer
// to a key event sent to it.
package io.flutter.embedding.engine.systemchannels;

public class KeyEventChannel {
    public interface EventResponseHandler {
        void onFrameworkResponse(boolean isEventHandled);
    }
}
