// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. Turns a message into
// the bytes a message channel carries, and back.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {
    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
