// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. The engine's message
// bus: a channel's handler gets each method call sent on its name (by Dart, here by the host) and answers it; a
// message channel's handler gets the encoded messages sent on its name and answers them encoded.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    /**
     * The real interface has no method-call entries and carries only encoded messages; method
     * calls there go through MethodChannel's codec.
     */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /**
     * Delivers a call to the handler of [channel]; with none, the result is told it is not implemented, and a
     * handler that throws answers an error.
     */
    void send(String channel, MethodCall call, MethodChannel.Result result);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    /** Delivers an encoded message to the handler of [channel]; with none, the reply is null. */
    void send(String channel, ByteBuffer message, BinaryReply callback);
}
