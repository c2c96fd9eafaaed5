// Stand-in for the HA business error reporter (com.alibaba.ha.bizerrorreporter): not served by any registry. How reports of
// one error are grouped: by content or by stack.
package com.alibaba.ha.bizerrorreporter.module;

public enum AggregationType { CONTENT, STACK }
