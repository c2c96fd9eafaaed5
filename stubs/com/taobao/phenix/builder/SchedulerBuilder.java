// Stand-in for the Taobao image SDKs (Phenix, Pexode, alivfs, tcommon, APM, power_image): not served by any
// registry. The shrunk member names are the ones the app's code calls. Built (a), the scheduler given (b), and the limits: decode (c),
// network on fast (d) and slow (e) networks, network expiry in ms (f), all running (g).
package com.taobao.phenix.builder;

import com.taobao.phenix.compat.TBScheduler4Phenix;

public final class SchedulerBuilder {
    public boolean a;
    public TBScheduler4Phenix b;
    public int c = 3;
    public int d = 5;
    public int e = 2;
    public int f = 25_000;
    public int g = 6;
}
