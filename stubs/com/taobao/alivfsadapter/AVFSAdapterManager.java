// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. The file-system cache adapter: whether set up (a) and its
// setup for an application (a(app)); c() gives it.
package com.taobao.alivfsadapter;

import android.app.Application;

public final class AVFSAdapterManager {
    private static final AVFSAdapterManager INSTANCE = new AVFSAdapterManager();
    public boolean a;

    public static AVFSAdapterManager c() {
        return INSTANCE;
    }

    public void a(Application application) {
        a = application != null;
    }
}
