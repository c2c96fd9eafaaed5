// Stand-in for the UT device id SDK (com.ut.device): not served by any registry. The utdid is made once per
// install, at random, and kept in the app's preferences.
package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import java.security.SecureRandom;

public class UTDevice {
    private UTDevice() {}

    public static synchronized String getUtdid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ut_device", Context.MODE_PRIVATE);
        String utdid = preferences.getString("utdid", null);
        if (utdid == null) {
            byte[] bytes = new byte[18];
            new SecureRandom().nextBytes(bytes);
            utdid = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
            preferences.edit().putString("utdid", utdid).apply();
        }
        return utdid;
    }
}
