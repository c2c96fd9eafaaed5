// Stand-in for the popcorn debug tool (com.cydevex.popcorn), whose other classes the tree does not hold: not served by any registry.
// The base of its screens.
package com.cydevex.popcorn.activity;

import android.app.Activity;

public class PopcornBaseActivity extends Activity {
}
