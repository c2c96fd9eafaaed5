// Stand-in for AppMonitor (com.alibaba.mtl.appmonitor): not served by any registry. The measure names of a point.
package com.alibaba.mtl.appmonitor.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MeasureSet {
    private final List<String> names;

    private MeasureSet(Collection<String> names) {
        this.names = new ArrayList<>(names);
    }

    public static MeasureSet create(Collection<String> names) {
        return new MeasureSet(names);
    }

    @Override
    public String toString() {
        return names.toString();
    }
}
