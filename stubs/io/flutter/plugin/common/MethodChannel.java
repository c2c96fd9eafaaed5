// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. A named channel on
// the engine's messenger: its handler gets the calls sent on that name.
package io.flutter.plugin.common;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        // The handler goes straight to the messenger here, while the real channel wraps it to
        // decode calls and encode results.
        messenger.setMethodCallHandler(name, handler);
    }

    /** A call from the host to Dart: there is no Dart here, so it is logged (tag Flutter). */
    public void invokeMethod(String method, Object arguments) {
        android.util.Log.i("Flutter", name + " -> Dart: " + method + " " + arguments);
    }
}
