// Stand-in for AppMonitor (com.alibaba.mtl.appmonitor): not served by any registry. The measured values of a commit.
package com.alibaba.mtl.appmonitor.model;

import java.util.Map;
import java.util.TreeMap;

public class MeasureValueSet {
    private final Map<String, Double> values;

    private MeasureValueSet(Map<String, Double> values) {
        this.values = new TreeMap<>(values);
    }

    public static MeasureValueSet create(Map<String, Double> values) {
        return new MeasureValueSet(values);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
