// Stand-in for AppMonitor (com.alibaba.mtl.appmonitor): not served by any registry. The dimension names of a point.
package com.alibaba.mtl.appmonitor.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DimensionSet {
    private final List<String> names;

    private DimensionSet(Collection<String> names) {
        this.names = new ArrayList<>(names);
    }

    public static DimensionSet create(Collection<String> names) {
        return new DimensionSet(names);
    }

    @Override
    public String toString() {
        return names.toString();
    }
}
