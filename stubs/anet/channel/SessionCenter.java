// Stand-in for the anet network SDK (anet.*, anetwork.*): not served by any registry. Keeps the session
// configuration the app starts the SDK with.
package anet.channel;

import android.content.Context;
import android.util.Log;

public final class SessionCenter {
    private static Config config;

    public static synchronized void n(Context context, Config sessionConfig) {
        config = sessionConfig;
        Log.i("anet", "session center for " + sessionConfig.appName + " in " + sessionConfig.env);
    }
}
