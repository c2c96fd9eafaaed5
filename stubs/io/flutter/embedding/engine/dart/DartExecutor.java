// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. No Dart code runs;
// the executor only holds the engine's messenger, which keeps one handler per channel name (method calls) and
// one per message channel name (encoded messages).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartExecutor {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    private final Map<String, BinaryMessenger.BinaryMessageHandler> messageHandlers = new ConcurrentHashMap<>();

    private final BinaryMessenger binaryMessenger = new BinaryMessenger() {
        @Override
        public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
            if (handler == null) handlers.remove(channel);
            else handlers.put(channel, handler);
        }

        @Override
        public void send(String channel, MethodCall call, MethodChannel.Result result) {
            MethodChannel.MethodCallHandler handler = handlers.get(channel);
            if (handler == null) {
                if (result != null) result.notImplemented();
                return;
            }
            try {
                handler.onMethodCall(call, result);
            } catch (RuntimeException e) {
                // as the engine does: a handler's failure reaches Dart as an error
                if (result != null) result.error("error", e.getMessage(), null);
            }
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessenger.BinaryMessageHandler handler) {
            if (handler == null) messageHandlers.remove(channel);
            else messageHandlers.put(channel, handler);
        }

        @Override
        public void send(String channel, ByteBuffer message, BinaryMessenger.BinaryReply callback) {
            BinaryMessenger.BinaryMessageHandler handler = messageHandlers.get(channel);
            if (handler == null) {
                if (callback != null) callback.reply(null);
                return;
            }
            // A handler's exception reaches the sender here, where the engine logs it and sends an
            // empty reply.
            handler.onMessage(message, callback == null ? reply -> { } : callback);
        }
    };

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }
}
