// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. The engine's message
// bus: a channel's handler gets each method call sent on its name (by Dart, here by the host) and answers it.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /**
     * Delivers a call to the handler of [channel]; with none, the result is told it is not implemented, and a
     * handler that throws answers an error.
     */
    void send(String channel, MethodCall call, MethodChannel.Result result);
}
