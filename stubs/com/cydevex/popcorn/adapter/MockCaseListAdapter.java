// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// The list of mock cases; its edit button goes to the listener.
package com.cydevex.popcorn.adapter;

import com.cydevex.popcorn.mtop.bean.MockCaseInfo;

public class MockCaseListAdapter {
    public interface OnEditClickListener {
        void onEditClick(MockCaseInfo mockCaseInfo);
    }
}
