// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// Searching the mock cases: the same cases and actions as their list.
package com.cydevex.popcorn.activity;

public class MockCaseSearchActivity extends MockCaseListActivity {
}
