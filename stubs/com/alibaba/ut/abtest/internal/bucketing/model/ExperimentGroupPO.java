// Stand-in for the UT A/B test SDK (com.alibaba.ut.abtest): not served by any registry. An experiment group and its beta devices.
package com.alibaba.ut.abtest.internal.bucketing.model;

import java.util.List;

public class ExperimentGroupPO {
    public long id;
    public List<ExperimentBetaDevice> betaDevices;
}
