// Stand-in for the Flutter engine (io.flutter): a whole engine, not served by any registry. The channel the framework asks
// the platform over (system chrome, clipboard, haptics); no Dart sends on it here.
package io.flutter.embedding.engine.systemchannels;

public class PlatformChannel {
}
