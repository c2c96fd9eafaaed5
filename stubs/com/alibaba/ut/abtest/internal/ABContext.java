// Stand-in for the UT A/B test SDK (com.alibaba.ut.abtest): not served by any registry. This device's ids (client, device)
// and the decision service.
package com.alibaba.ut.abtest.internal;

import com.alibaba.ut.abtest.bucketing.decision.DecisionServiceImpl;

public class ABContext {
    private static final ABContext INSTANCE = new ABContext();
    public String clientId;
    public String deviceId;
    private final DecisionServiceImpl decisionService = new DecisionServiceImpl();

    public static ABContext getInstance() {
        return INSTANCE;
    }

    public DecisionServiceImpl getDecisionService() {
        return decisionService;
    }
}
