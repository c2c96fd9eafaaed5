// Stand-in for AppMonitor (com.alibaba.mtl.appmonitor): not served by any registry. The dimension values of a commit.
package com.alibaba.mtl.appmonitor.model;

import java.util.Map;
import java.util.TreeMap;

public class DimensionValueSet {
    private final Map<String, String> values;

    private DimensionValueSet(Map<String, String> values) {
        this.values = new TreeMap<>(values);
    }

    public static DimensionValueSet fromStringMap(Map<String, String> values) {
        return new DimensionValueSet(values);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
