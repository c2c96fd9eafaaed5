// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// The mock cases opened for a request: an accepted case's name joins the list of opened ones.
package com.cydevex.popcorn.activity;

import java.util.List;

public class OpenMockCaseListActivity extends PopcornBaseActivity {
    @SuppressWarnings("unchecked")
    public static void onMockCaseAccepted(String caseName, List<?> opened) {
        if (!opened.contains(caseName)) ((List<Object>) opened).add(caseName);
    }
}
