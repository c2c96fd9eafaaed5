// Stand-in for the UT A/B test SDK (com.alibaba.ut.abtest): not served by any registry. Decides experiment groups;
// keeps the beta groups this device takes part in.
package com.alibaba.ut.abtest.bucketing.decision;

import com.alibaba.ut.abtest.internal.bucketing.model.ExperimentGroupPO;
import java.util.ArrayList;
import java.util.List;

public class DecisionServiceImpl {
    private List<ExperimentGroupPO> betaGroups = new ArrayList<>();

    public int getBetaExperimentGroupCount() {
        return betaGroups.size();
    }

    public List<ExperimentGroupPO> getBetaExperimentGroups() {
        return betaGroups;
    }

    public void setBetaExperimentGroups(List<ExperimentGroupPO> groups) {
        betaGroups = groups == null ? new ArrayList<>() : groups;
    }
}
