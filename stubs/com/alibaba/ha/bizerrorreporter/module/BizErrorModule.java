// Stand-in for the HA business error reporter (com.alibaba.ha.bizerrorreporter): not served by any registry. One business error
// (the shrunk field names the app's code sets): event (a), grouping (b), key (c), arg1 (d), version (e), JSON
// (f), arg2 (g), arg3 (h), extras (i), detail (j), the exception (k).
package com.alibaba.ha.bizerrorreporter.module;

import java.util.Map;

public class BizErrorModule {
    public String a;
    public AggregationType b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public Map i;
    public String j;
    public Throwable k;
}
