// Stand-in for the white-page monitor (com.taobao.monitor.terminator): not served by any registry. The app's context.
package com.taobao.monitor.terminator.common;

import android.content.Context;

public final class Global {
    private static final Global INSTANCE = new Global();
    public Context context;

    public static Global instance() {
        return INSTANCE;
    }
}
