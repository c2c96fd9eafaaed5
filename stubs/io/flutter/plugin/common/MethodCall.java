// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. One method call on a
// channel, with its arguments (a map, a list, a value or null).
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under [key] of map arguments; null when absent or when the arguments are not a map. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        // The real class throws ClassCastException for arguments that are neither a Map nor a
        // JSONObject; this stub returns null.
        return arguments instanceof Map ? (T) ((Map<?, ?>) arguments).get(key) : null;
    }

    @SuppressWarnings("unchecked")
    public <T> T arguments() {
        return (T) arguments;
    }
}
