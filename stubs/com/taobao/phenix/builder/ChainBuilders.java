// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. Builds the load chain (a()) from the builders once: the HTTP
// loader, the scheduler's thread pool; the builders refuse changes after it.
package com.taobao.phenix.builder;

import com.taobao.phenix.intf.Phenix;

public final class ChainBuilders {
    private final Phenix phenix;

    public ChainBuilders(Phenix phenix) {
        this.phenix = phenix;
    }

    public void a() {
        phenix.f.a = true;
        phenix.c.b = true;
        phenix.g.a = true;
        phenix.build();
    }
}
