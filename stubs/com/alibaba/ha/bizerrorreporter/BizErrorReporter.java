// Stand-in for the HA business error reporter (com.alibaba.ha.bizerrorreporter): not served by any registry. Sends a business error
// (b; a() gives the reporter): logged (tag BizError), nothing leaves the machine.
package com.alibaba.ha.bizerrorreporter;

import android.content.Context;
import android.util.Log;
import com.alibaba.ha.bizerrorreporter.module.BizErrorModule;

public final class BizErrorReporter {
    private static final BizErrorReporter INSTANCE = new BizErrorReporter();

    public static BizErrorReporter a() {
        return INSTANCE;
    }

    public void b(Context context, BizErrorModule error) {
        Log.w("BizError", error.a + " " + error.b + " key=" + error.c + " arg1=" + error.d + " arg2=" + error.g
                + " extras=" + error.i + "\n" + error.j + error.f);
    }
}
