// Stand-in for the UT A/B test SDK (com.alibaba.ut.abtest): not served by any registry. Devices a beta group is for: the kind
// of match (1: by device ids) and the ids.
package com.alibaba.ut.abtest.internal.bucketing.model;

public class ExperimentBetaDevice {
    public int type;
    public String data;
}
