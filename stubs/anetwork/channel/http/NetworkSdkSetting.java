// Stand-in for the anet network SDK (anet.*, anetwork.*): not served by any registry. Starting the SDK: the
// stand-in sends each request as it comes (DegradableNetwork), so there is nothing to prepare.
package anetwork.channel.http;

import android.content.Context;
import android.util.Log;

public final class NetworkSdkSetting {
    public static void init(Context context) {
        Log.i("anet", "network SDK ready");
    }
}
