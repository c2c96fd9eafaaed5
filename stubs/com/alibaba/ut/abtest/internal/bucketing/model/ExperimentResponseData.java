// Stand-in for the UT A/B test SDK (com.alibaba.ut.abtest): not served by any registry. Experiment data: its signature and groups.
package com.alibaba.ut.abtest.internal.bucketing.model;

import java.util.List;

public class ExperimentResponseData {
    public String sign;
    public List<ExperimentGroupPO> groups;
}
